// Stand-in for the host's TagKey: here it holds its members.
package net.minecraft.tags;

import java.util.Set;

public record TagKey<T>(Set<T> values) {}
