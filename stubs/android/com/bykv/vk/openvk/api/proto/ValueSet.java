// Stand-in for the Pangle ad SDK's ValueSet (not served): an event's values by slot, as the SDK adapters read them.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {

    <T> T objectValue(int slot, Class<T> type);

    float floatValue(int slot);

    boolean booleanValue(int slot);

    int intValue(int slot);
}
