// Stands in for NeoForge's ModConfigSpec: values keep their defaults.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
    public static class Builder {
        public Builder push(String path) {
            return this;
        }

        public Builder pop() {
            return this;
        }

        public Builder comment(String... comment) {
            return this;
        }

        /**
         * Min and max go unchecked here, though NeoForge validates config values against them.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(defaultValue);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec();
        }
    }

    public static class IntValue {
        private final Integer value;

        IntValue(Integer value) {
            this.value = value;
        }

        public Integer get() {
            return value;
        }
    }
}
