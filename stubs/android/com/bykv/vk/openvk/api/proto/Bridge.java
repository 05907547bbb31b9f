// Stand-in for the Pangle ad SDK's Bridge (not served): an event channel, with the members the SDK adapters use.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {

    <T> T call(int code, ValueSet values, Class<T> type);

    ValueSet values();
}
