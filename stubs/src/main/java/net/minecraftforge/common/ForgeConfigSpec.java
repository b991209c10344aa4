// Stand-in for Forge's ForgeConfigSpec: each value gives its default until set, and a value outside its range reads as the default, as a loaded config file would.
package net.minecraftforge.common;

import java.util.function.Predicate;

public class ForgeConfigSpec {
    public static class Builder {
        /** Comments go into the config file, which this stand-in doesn't write. */
        public Builder comment(String comment) { return this; }
        public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(defaultValue); }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return new IntValue(defaultValue, min, max); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }
    public static class ConfigValue<T> {
        private final T defaultValue;
        private final Predicate<T> valid;
        private T value;
        ConfigValue(T defaultValue, Predicate<T> valid) { this.defaultValue = value = defaultValue; this.valid = valid; }
        public T get() { return value; }
        public void set(T v) { value = valid.test(v) ? v : defaultValue; }
    }
    public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(boolean d) { super(d, v -> true); } }
    public static class IntValue extends ConfigValue<Integer> { IntValue(int d, int min, int max) { super(d, v -> v >= min && v <= max); } }
}
