// Stand-in for the AIR runtime's Java API (com.adobe.fre), which only the runtime itself ships.
package com.adobe.fre;

/**
 * A native function that ActionScript calls by the name its context maps it to.
 */
public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
