/*
 * Provides an item that, when used on the server, swaps itself for a freshly built book of ten
 * translatable pages, plus a migration that upgrades old copies of that book in place. Both paths
 * write through writeContents, which stamps a version key. refreshLegacyBook acts only on books
 * lacking that key and matching the old title, author and exact first page, so an upgraded book is
 * never rewritten again. The event handler runs the migration whenever a player right-clicks an
 * item on the server.
 */
package alya.hephaestus;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = Hephaestus.ID
)
public final class LedgerItem extends Item {
   public static final int PAGE_COUNT = 10;
   /**
    * Compared with the plain text of the first page of old books; it must match exactly, line
    * breaks included.
    */
   private static final String LEGACY_FIRST_PAGE = "THE FORGE OF HEPHAESTUS\n\nPar Nora\n\nDeux destins : créer le monde ou lui retirer la vie.\n\nForge 1.20.1.\n39 reliques et 36 matériaux.";

   public LedgerItem() {
      super(new Properties().m_41487_(1));
   }

   /**
    * Builds a stack of the same item type refreshLegacyBook checks for, then fills it.
    */
   public static ItemStack createBook() {
      ItemStack book = new ItemStack(Items.f_42615_);
      writeContents(book);
      return book;
   }

   private static void writeContents(ItemStack book) {
      // m_41784_ returns the existing tag or creates one, so on an existing book these fields
      // overwrite same-named entries and keep unrelated ones.
      CompoundTag tag = book.m_41784_();
      tag.m_128359_("title", "Codex of Hephaestus");
      tag.m_128359_("author", "Nora");
      // This key is what makes refreshLegacyBook skip the book afterwards.
      tag.m_128405_("HephaestusCodexVersion", 1);
      tag.m_128379_("resolved", true);
      ListTag pages = new ListTag();

      // Writes PAGE_COUNT pages. refreshLegacyBook accepts only books with exactly 10 pages.
      for(int i = 0; i < PAGE_COUNT; ++i) {
         // Each page stores a serialized translatable component, e.g. key book.hephaestus.page.3
         // for i = 3, so the text is resolved per language instead of being fixed.
         pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237115_("book.hephaestus.page." + i))));
      }

      tag.m_128365_("pages", pages);
      // Drops any leftover filtered page list so only the new pages remain.
      tag.m_128473_("filtered_pages");
      book.m_41714_(Component.m_237115_("item.hephaestus.forge_ledger").m_130938_(s -> s.m_131155_(false)));
   }

   // Rewrites an unversioned codex with the old hard-coded first page into the current translatable one.
   public static boolean refreshLegacyBook(ItemStack book) {
      // Every mismatch returns false without touching the stack; true means the tag was rewritten.
      if (book.m_150930_(Items.f_42615_) && book.m_41782_()) {
         CompoundTag tag = book.m_41783_();
         // All three conditions must hold: no version key, the expected author and the old title.
         // A missing string reads as empty and fails the comparison.
         if (!tag.m_128441_("HephaestusCodexVersion") && tag.m_128461_("author").equals("Nora") && tag.m_128461_("title").equals("Codex d’Héphaïstos")) {
            // Type 8 selects string elements; a list of another element type reads as empty and
            // fails the size check.
            ListTag pages = tag.m_128437_("pages", 8);
            if (pages.size() != 10) {
               return false;
            } else {
               try {
                  // Malformed JSON throws and is caught below, so a broken page leaves the book
                  // alone.
                  Component first = Component.Serializer.m_130701_(pages.m_128778_(0));
                  if (first == null || !first.getString().equals(LEGACY_FIRST_PAGE)) {
                     return false;
                  }
               } catch (RuntimeException ignored) {
                  return false;
               }

               writeContents(book);
               return true;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @SubscribeEvent
   public static void openLegacyBook(PlayerInteractEvent.RightClickItem event) {
      // Client side and non-matching items do nothing; a rewritten stack has the inventory marked
      // changed so the new tag gets synced.
      if (!event.getLevel().f_46443_ && refreshLegacyBook(event.getItemStack())) {
         event.getEntity().m_150109_().m_6596_();
      }

   }

   /**
    * On the server the ledger in the used hand is replaced by a new book, which is then passed to
    * m_6986_ with that hand. The result wraps whatever stack is in the hand afterwards.
    */
   public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
      if (player instanceof ServerPlayer sp) {
         ItemStack book = createBook();
         sp.m_21008_(hand, book);
         sp.m_6986_(book, hand);
      }

      return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
   }
}
