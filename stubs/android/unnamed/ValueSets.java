// Stand-in for the Pangle ad SDK's ValueSets helper (not served): the empty value set.
package unnamed;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class ValueSets {

    public static final ValueSet EMPTY = new ValueSet() {
        @Override
        public <T> T objectValue(int slot, Class<T> type) {
            return null;
        }

        @Override
        public float floatValue(int slot) {
            return 0f;
        }

        @Override
        public boolean booleanValue(int slot) {
            return false;
        }

        @Override
        public int intValue(int slot) {
            return 0;
        }
    };
}
