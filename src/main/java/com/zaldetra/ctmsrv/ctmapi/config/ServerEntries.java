/*
 * Keeps ServerEntry objects in insertion order with add, indexed get and size methods.
 */
package com.zaldetra.ctmsrv.ctmapi.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of server entries.
 */
public class ServerEntries {
    protected ArrayList serverEntries = new ArrayList();

    public void addServerEntry(ServerEntry serverEntry) {
        serverEntries.add(serverEntry);
    }

    public int getSizeEntries() {
        return serverEntries.size();
    }

    /**
     * A bad index throws IndexOutOfBoundsException.
     */
    public ServerEntry getEntry(int index) {
        return (ServerEntry) serverEntries.get(index);
    }

    public String toString() {
        return serverEntries.toString();
    }

    /**
     * Returns the list itself, so changes made through it affect this holder.
     */
    public List asList() {
        return serverEntries;
    }
}
