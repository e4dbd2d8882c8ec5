/*
 * Holds an ordered, growable list of Job objects and converts it to and from XML through the JiBX
 * runtime. Callers fill it with addJob and read it back by index, by size or as a List, while the
 * unmarshal and marshal pairs hand the whole list to JiBX_MungeAdapter. Two instances are equal
 * when their lists hold the same jobs in any order, and hashCode agrees with that by hashing a
 * set.
 */
package com.zaldetra.ctmsrv.ctmapi.domain;

import com.zaldetra.ctmsrv.ctmapi.util.CollectionCompareUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class Jobs implements Serializable, IUnmarshallable, IMarshallable
{
    private static final long serialVersionUID = 4128391395738162586L;

    /**
     * A list of the jobs
     */
    protected ArrayList jobList = new ArrayList();

    public Jobs()    {}

    public String toString()
    {
        return jobList.toString();
    }

    public void addJob(Job job){
        jobList.add(job);
    }

    /**
     * Get one of the jobs from the list of jobs, according to index.
     * @param index the index of the job
     * @return the job in the given index
     */
    public Job getJob(int index){
        // The cast assumes every element is a Job; an index outside 0 to sizeJobList()-1 throws
        // IndexOutOfBoundsException from ArrayList.
        return (Job) jobList.get(index);
    }

    public int sizeJobList(){
        return jobList.size();
    }

    public List asList(){
        // Returns the backing list itself, so changes made through it change this object.
        return jobList;
    }

    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Jobs jobs = (Jobs) o;

        if (! CollectionCompareUtil.equalIgnoreOrder(jobList, jobs.jobList))
	        return false;

        return true;
    }

    /**
     * A HashSet also drops duplicates, so a list of [a, a] and a list of [a] get the same hash.
     */
    public int hashCode()
    {
        // Hashed as a set, like equals ignores order.
        return (jobList != null ? new HashSet(jobList).hashCode() : 0);
    }

    public static final String JiBX_bindingList = "|com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingFactory|";

    public static Jobs JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
        return new Jobs();
    }

    public final Jobs JiBX_jibx_binding_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
        // Pushed here and popped after the list is read, so the context sees this object as
        // current while its content is unmarshalled.
        ctx.pushTrackedObject(this);

        ArrayList temp;
        // unmarshal content, ordered
        if(jobList == null) {
            temp = JiBX_MungeAdapter.JiBX_jibx_binding_newinstance_1_0(ctx);
        } else { temp = jobList; }
        // The adapter's return value replaces the field, so the list read from XML becomes the one
        // this object holds.
        jobList = JiBX_MungeAdapter.JiBX_jibx_binding_unmarshal_1_1( temp, ctx );
        ctx.popObject();
        return this;
    }
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        // Passes the work to the unmarshaller at index 11, the same index JiBX_getIndex reports
        // for this class.
        ctx.getUnmarshaller(11).unmarshal(this, ctx);
    }


    public final void JiBX_jibx_binding_marshal_1_0(MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(this);

        // The whole list is written by the adapter inside this object's push and pop.
        JiBX_MungeAdapter.JiBX_jibx_binding_marshal_1_1( jobList, ctx );
        ctx.popObject();
    }
    public void marshal(IMarshallingContext ctx) throws JiBXException {
        ctx.getMarshaller(11, "com.zaldetra.ctmsrv.ctmapi.domain.Jobs").marshal(this, ctx);
    }

    public int JiBX_getIndex() { return 11; }
}
