// Stand-in for the AIR runtime's Java API (com.adobe.fre), which only the runtime itself ships.
package com.adobe.fre;

/**
 * What the runtime loads: it calls initialize, then createContext, and dispose when it unloads.
 */
public interface FREExtension {
    void initialize();

    FREContext createContext(String type);

    void dispose();
}
