// Stand-in for the transport runtime's CCT backend factory (outside code); the registry creates it reflectively.
package com.google.android.datatransport.cct;

public class CctBackendFactory {
    public CctBackendFactory() {}
}
