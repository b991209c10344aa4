// Stand-in for the host's ResourceLocation: a namespace and a path.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    @Override public String toString() { return namespace + ":" + path; }
}
