/*
 * Loads the weapon and material catalogue from the bundled JSON resource once, when the class is
 * initialised, using Gson. It keeps both lists as unmodifiable copies and maps each material id to
 * its list position. That position is the shared index that forges, menus and saved data use to
 * address material amounts. Loading checks the exact list sizes, each weapon's tier and each
 * recipe entry. Any failure is rethrown as ExceptionInInitializerError, so the class cannot be
 * used with a partial catalogue.
 */
package alya.hephaestus;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class Catalog {
    public record Material(String id, String name, String base, String color) {
        public MutableComponent displayName() { return Component.m_237115_("item.hephaestus." + id); }
    }
    public record Cost(String material, int count) {}
    public record Weapon(String id, String name, boolean corrupted, int tier, String shape, String power,
                         String description, String reference, int damage, List<Cost> recipe) {
        public MutableComponent displayName() { return Component.m_237115_("item.hephaestus." + id); }
        public MutableComponent descriptionText() { return Component.m_237115_("description.hephaestus." + id); }
        public MutableComponent category() { return Catalog.category(corrupted, tier); }
        public MutableComponent odds() { return Component.m_237115_("odds.hephaestus." + tier); }
        // One success in this many attempts, by tier
        public int denominator() { return new int[]{1_000, 10_000, 100_000}[tier]; }
    }
    /**
     * Row 0 holds the normal category keys and row 1 the corrupted ones, and the tier picks the
     * column; for example corrupted with tier 1 gives "category.hephaestus.false_purgatory". Tiers
     * outside 0 to 2 would index past the row, and the static block rejects such weapons.
     */
    public static MutableComponent category(boolean corrupted, int tier) {
        return Component.m_237115_("category.hephaestus." + CATEGORY_KEYS[corrupted ? 1 : 0][tier]);
    }
    private record Data(List<Material> materials, List<Weapon> weapons) {}
    private static final String[][] CATEGORY_KEYS = {
        {"legendary", "mythic", "demigod"},
        {"semi_arcane", "false_purgatory", "pandemonium"}
    };
    public static final List<Material> MATERIALS;
    public static final List<Weapon> WEAPONS;
    /**
     * This initialiser is written above the static block, so it runs first and the map exists
     * before the loop fills it. With duplicate ids the later position overwrites the earlier one.
     */
    private static final Map<String, Integer> MATERIAL_INDEX = new HashMap<>();

    static {
        // A missing resource makes requireNonNull throw here. The catch below wraps that, like any
        // other loading error.
        try (InputStream in = Objects.requireNonNull(Catalog.class.getResourceAsStream("/hephaestus_catalog.json"))) {
            Data data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
            MATERIALS = List.copyOf(data.materials());
            WEAPONS = List.copyOf(data.weapons());
            // The index is built before validation because the recipe check below looks materials
            // up in it.
            for (int i = 0; i < MATERIALS.size(); i++) MATERIAL_INDEX.put(MATERIALS.get(i).id(), i);
            // The counts must match exactly; a catalogue with more or fewer entries is rejected as
            // well as one that is too short.
            if (WEAPONS.size() != 39 || MATERIALS.size() != 36) throw new IllegalStateException("Incomplete catalogue");
            for (Weapon w : WEAPONS) if (w.tier() < 0 || w.tier() > 2 || w.recipe().stream()
                    .anyMatch(c -> !MATERIAL_INDEX.containsKey(c.material()) || c.count() <= 0))
                throw new IllegalStateException("Invalid weapon: " + w.id());
        } catch (Exception e) { throw new ExceptionInInitializerError(e); }
    }
    /**
     * Unknown ids give -1, so callers must not use the result as an array index unless the id came
     * from a validated recipe or the catalogue itself.
     */
    public static int materialIndex(String id) { return MATERIAL_INDEX.getOrDefault(id, -1); }
    private Catalog() {}
}
