/*
 * Carries out weapon powers for a player. cast picks a target block by ray cast and checks the
 * cooldown, the m_5833_ state and the world border. It then either queues a large world reshaping
 * (ultimate) or runs the effect chosen by the weapon's power string, scaled by tier. Effects share
 * helpers: targets and allies select entities, hurtArea, heal and effect apply damage and buffs,
 * grow and the inline loops edit blocks directly, and shape queues reshaping through WorldShaper.
 * The corrupted flag picks the LIGHT or BLOOD mode list, widens who counts as a target and changes
 * particles and sound.
 */
package alya.hephaestus;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class Powers {
   /**
    * Light weapons cycle through five modes, blood weapons through two; stored indices are reduced
    * with floorMod against the list length.
    */
   private static final WorldShaper.Mode[] LIGHT = {WorldShaper.Mode.EDEN, WorldShaper.Mode.MOUNTAIN, WorldShaper.Mode.VILLAGE, WorldShaper.Mode.TEMPLE, WorldShaper.Mode.CRATER};
   private static final WorldShaper.Mode[] BLOOD = {WorldShaper.Mode.WITHER, WorldShaper.Mode.ERASE};

   /**
    * floorMod keeps any int in range, negatives included: index 7 on a corrupted weapon gives 1,
    * ERASE; index −1 on a light weapon gives 4, CRATER.
    */
   public static Component modeName(Catalog.Weapon weapon, int index) {
      WorldShaper.Mode[] values = weapon.corrupted() ? BLOOD : LIGHT;
      return values[Math.floorMod(index, values.length)].displayName();
   }

   /**
    * Casts from the eye along the look vector for range blocks, hitting block outlines and any
    * fluid. On a miss the target is the player's block moved 8 in the facing direction and then
    * one down, so a shot into open air still lands near the caster.
    */
   public static BlockPos target(ServerPlayer player, int range) {
      Vec3 from = player.m_146892_();
      Vec3 to = from.m_82549_(player.m_20154_().m_82490_(range));
      BlockHitResult hit = player.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.OUTLINE, ClipContext.Fluid.ANY, player));
      return hit.m_6662_() == HitResult.Type.MISS ? player.m_20183_().m_5484_(player.m_6350_(), 8).m_7495_() : hit.m_82425_();
   }

   public static void cast(ServerPlayer player, Catalog.Weapon weapon, ItemStack stack, boolean ultimate) {
      // Nothing happens while the item is on cooldown or when the m_5833_ check on the player is
      // true.
      if (!player.m_36335_().m_41519_(stack.m_41720_()) && !player.m_5833_()) {
         ServerLevel level = player.m_284548_();
         // Ultimates reach 192 blocks, normal casts 48.
         BlockPos pos = target(player, ultimate ? 192 : 48);
         // Targets outside the world border are dropped silently, with no cooldown and no message.
         if (!level.m_6857_().m_61937_(pos)) {
            return;
         }

         if (ultimate) {
            // A missing key reads as 0, so a fresh stack starts at the first mode of its list.
            int raw = stack.m_41784_().m_128451_("WorldMode");
            // modeName uses the same floorMod, so the message names the mode actually queued.
            WorldShaper.Mode mode = weapon.corrupted() ? BLOOD[Math.floorMod(raw, BLOOD.length)] : LIGHT[Math.floorMod(raw, LIGHT.length)];
            // The reshape size is the configured diameter times 8, while the chat message shows
            // the unscaled setting.
            if (WorldShaper.get(level).enqueue(level, pos, ForgeConfig.DIAMETER.get() * 8, mode, player.m_20148_())) {
               // Cooldown applies only on success; a refused ultimate just shows the action-bar
               // message and can be retried at once.
               player.m_36335_().m_41524_(stack.m_41720_(), 1200);
               player.m_213846_(Component.m_237110_("message.hephaestus.world_started", modeName(weapon, raw), ForgeConfig.DIAMETER.get()));
               pulse(level, pos, weapon, 120);
               if (weapon.corrupted()) {
                  // Corrupted ultimates also strike and curse targets within 24 blocks of the
                  // target.
                  hurtArea(player, weapon, pos, 24, true);
               }
            } else {
               player.m_5661_(Component.m_237115_("message.hephaestus.world_unavailable"), true);
            }

            return;
         }

         // Radius by tier is 5, 9 or 15; tier must be 0 to 2, since the arrow damage and cooldown
         // arrays are indexed the same way.
         int radius = new int[]{5, 9, 15}[weapon.tier()];
         boolean worked = true;
         // Bow-shaped weapons fire this arrow in addition to their power, not instead of it.
         if (weapon.shape().contains("bow")) {
            Arrow arrow = new Arrow(level, player);
            // Base damage by tier is 12, 25 or 60, and the arrow cannot be picked up.
            arrow.m_36781_(new double[]{12.0D, 25.0D, 60.0D}[weapon.tier()]);
            arrow.m_36762_(true);
            arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
            arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 4.0F, 0.0F);
            level.m_7967_(arrow);
         }

         // Buffs reach twice as far as attacks: 10, 18 or 30 blocks around the caster.
         int allyRadius = radius * 2;
         switch(weapon.power()) {
         case "HERMES":
            for (LivingEntity e : allies(player, allyRadius)) {
               effect(e, MobEffects.f_19596_, 400, 2);
               effect(e, MobEffects.f_19603_, 400, 2);
               effect(e, MobEffects.f_19591_, 400, 0);
            }
            break;
         case "PETRIFY":
         case "FROST":
            for (LivingEntity e : targets(player, weapon, pos, radius)) {
               effect(e, MobEffects.f_19597_, 200, 6);
               effect(e, MobEffects.f_19613_, 200, 3);
               e.m_6469_(level.m_269111_().m_269075_(player), weapon.damage());
               // FROST differs from PETRIFY only by this extra m_146917_(300) call.
               if (weapon.power().equals("FROST")) {
                  e.m_146917_(300);
               }
            }

            if (weapon.corrupted()) {
               // Only corrupted weapons reshape here, and only then can this power fail and get
               // the short cooldown.
               worked = shape(player, pos, radius, WorldShaper.Mode.WITHER);
            }
            break;
         case "RALLY":
            for (LivingEntity e : allies(player, allyRadius)) {
               effect(e, MobEffects.f_19600_, 400, weapon.tier() + 1);
               effect(e, MobEffects.f_19617_, 400, weapon.tier() + 1);
            }

            hurtArea(player, weapon, pos, radius, false);
            break;
         case "WARD":
            for (LivingEntity e : allies(player, allyRadius)) {
               effect(e, MobEffects.f_19606_, 400, 2);
            }

            if (ForgeConfig.ALLOW_WORLD_POWERS.get()) {
               // Raise a wall across the player's facing direction.
               for(int dx = -3; dx <= 3; ++dx) {
                  for(int y = 1; y <= 3; ++y) {
                     // With facing along Z the wall spans x from −3 to +3, along X it spans z; it
                     // sits 1 to 3 above the target, 7 by 3, filling only positions whose state
                     // passes m_247087_.
                     BlockPos blockPos = pos.m_7918_(player.m_6350_().m_122434_() == Direction.Axis.Z ? dx : 0, y, player.m_6350_().m_122434_() == Direction.Axis.X ? dx : 0);
                     if (level.m_8055_(blockPos).m_247087_()) {
                        level.m_46597_(blockPos, Hephaestus.MARBLE.get().m_49966_());
                     }
                  }
               }
            }
            break;
         case "THUNDER":
            for (LivingEntity e : targets(player, weapon, pos, radius)) {
               LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
               // The factory may return null; the target still takes the direct hit below at 1.5
               // times the weapon damage.
               if (bolt != null) {
                  bolt.m_20219_(e.m_20182_());
                  bolt.m_20874_(true);
                  level.m_7967_(bolt);
               }

               e.m_6469_(level.m_269111_().m_269075_(player), weapon.damage() * 1.5F);
            }
            break;
         case "TIDE":
            hurtArea(player, weapon, pos, radius, false);
            if (ForgeConfig.ALLOW_WORLD_POWERS.get()) {
               for(int dx = -2; dx <= 2; ++dx) {
                  for(int dz = -2; dz <= 2; ++dz) {
                     BlockPos blockPos = pos.m_7918_(dx, 1, dz);
                     // Fills a 5 by 5 layer one above the target, skipped entirely when the
                     // dimension type's f_63857_ flag is set.
                     if (level.m_8055_(blockPos).m_247087_() && !level.m_6042_().f_63857_()) {
                        level.m_46597_(blockPos, Blocks.f_49990_.m_49966_());
                     }
                  }
               }
            }

            effect(player, MobEffects.f_19608_, 1200, 0);
            effect(player, MobEffects.f_19593_, 400, 0);
            break;
         case "TEMPLE":
            // TEMPLE, VILLAGE and LIFE use fixed radii of 9, 23 and 6 whatever the tier.
            worked = shape(player, pos, 9, WorldShaper.Mode.TEMPLE);
            break;
         case "SUN":
            hurtArea(player, weapon, pos, radius, false);
            heal(player, allyRadius);
            break;
         case "HUNT":
            // HUNT uses a fixed radius of 32 and deals no damage.
            for (LivingEntity e : targets(player, weapon, pos, 32)) {
               effect(e, MobEffects.f_19619_, 600, 0);
            }
            break;
         case "VILLAGE":
            worked = shape(player, pos, 23, WorldShaper.Mode.VILLAGE);
            break;
         case "LIFE":
            heal(player, allyRadius);
            worked = shape(player, pos, 6, WorldShaper.Mode.EDEN);
            break;
         case "GROW":
            grow(level, pos, radius);
            break;
         case "GROVE":
         case "REBIRTH":
            worked = shape(player, pos, radius, WorldShaper.Mode.EDEN);
            heal(player, allyRadius);
            break;
         case "WITHER":
         case "PLAGUE":
         case "SOUL":
         case "BLOOD":
         case "VOID":
            hurtArea(player, weapon, pos, radius, true);
            // VOID leaves a crater; the other powers of this group wither the area.
            worked = shape(player, pos, radius, !weapon.power().equals("VOID") ? WorldShaper.Mode.WITHER : WorldShaper.Mode.CRATER);
            break;
         case "WORLD":
            worked = shape(player, pos, radius, WorldShaper.Mode.MOUNTAIN);
            break;
         default:
            // Any power string not matched above gets a plain area strike, cursed when the weapon
            // is corrupted.
            hurtArea(player, weapon, pos, radius, weapon.corrupted());
         }

         // Only shape results can set worked false; effects already applied stay, and the cooldown
         // drops to 60 instead of 100, 160 or 240 by tier.
         if (worked) {
            player.m_36335_().m_41524_(stack.m_41720_(), new int[]{100, 160, 240}[weapon.tier()]);
            pulse(level, pos, weapon, 40);
         } else {
            player.m_36335_().m_41524_(stack.m_41720_(), 60);
            player.m_5661_(Component.m_237115_("message.hephaestus.world_unavailable"), true);
         }

      }
   }

   static boolean shape(ServerPlayer player, BlockPos pos, int radius, WorldShaper.Mode mode) {
      // Returns whether WorldShaper accepted the job, which is queued under the caster's UUID.
      return WorldShaper.get(player.m_284548_()).enqueue(player.m_284548_(), pos, radius, mode, player.m_20148_());
   }

   static List<LivingEntity> targets(ServerPlayer player, Catalog.Weapon weapon, BlockPos pos, int radius) {
      // The box query only narrows the search; the squared-distance test to the block centre then
      // makes the area a sphere. With radius 5, an entity offset 4, 0, 4 has 32 > 25 and is
      // skipped.
      return player.m_284548_().m_6443_(LivingEntity.class, new AABB(pos).m_82400_(radius), (e) ->
      {
         if (e != player && e.m_6084_() && !e.m_7307_(player) && e.m_20238_(Vec3.m_82512_(pos)) <= radius * radius) {
            if (e instanceof Player other) {
               // Players are hit only by corrupted weapons when the config, the server's m_129799_
               // flag and m_7099_ all allow it, and the other player's m_7500_ and m_5833_ checks
               // are false.
               return weapon.corrupted() && ForgeConfig.HURT_PLAYERS.get() && player.f_8924_.m_129799_() && player.m_7099_(other) && !other.m_7500_() && !other.m_5833_();
            } else {
               // Light weapons hit only Enemy mobs; corrupted ones hit any living non-allied
               // entity.
               return weapon.corrupted() || e instanceof Enemy;
            }
         } else {
            return false;
         }
      });
   }

   static List<LivingEntity> allies(ServerPlayer player, int radius) {
      // There is no distance test, so the whole box around the caster counts. It covers the
      // caster, every non-player that is not an Enemy, and allied players, but not other players.
      return player.m_284548_().m_6443_(LivingEntity.class, player.m_20191_().m_82400_(radius), (e) ->
      {
         return !(e instanceof Enemy) && (e == player || !(e instanceof Player) || e.m_7307_(player));
      });
   }

   static void effect(LivingEntity e, MobEffect effect, int duration, int amplifier) {
      // Each call adds a fresh instance; how it merges with an effect already present is decided
      // by m_7292_.
      e.m_7292_(new MobEffectInstance(effect, duration, amplifier));
   }

   static void heal(ServerPlayer player, int radius) {
      for (LivingEntity e : allies(player, radius)) {
         // Each ally regains 12 health and gets f_19605_ for 200 at amplifier 1.
         e.m_5634_(12.0F);
         effect(e, MobEffects.f_19605_, 200, 1);
      }

   }

   static void hurtArea(ServerPlayer player, Catalog.Weapon weapon, BlockPos pos, int radius, boolean curse) {
      for (LivingEntity e : targets(player, weapon, pos, radius)) {
         e.m_6469_(player.m_269291_().m_269075_(player), weapon.damage());
         // Knockback points from the target block centre to the entity: horizontal push is 0.9
         // times the unit direction, vertical is fixed at 0.4.
         Vec3 away = e.m_20182_().m_82546_(Vec3.m_82512_(pos)).m_82541_();
         e.m_5997_(away.f_82479_ * 0.9D, 0.4D, away.f_82481_ * 0.9D);
         if (curse) {
            // PLAGUE applies f_19614_, other cursed powers f_19615_, each for 200 at amplifier
            // tier+1.
            effect(e, weapon.power().equals("PLAGUE") ? MobEffects.f_19614_ : MobEffects.f_19615_, 200, weapon.tier() + 1);
            if (weapon.power().equals("SOUL") || weapon.power().equals("BLOOD")) {
               // SOUL and BLOOD heal the caster 4 per entity struck, so five targets give 20.
               player.m_5634_(4.0F);
            }
         }
      }

   }

   static void grow(ServerLevel level, BlockPos pos, int radius) {
      // Edits blocks directly instead of through WorldShaper, and does nothing unless world powers
      // are allowed; GROW never counts as failed.
      if (ForgeConfig.ALLOW_WORLD_POWERS.get()) {
         // Covers a box 2r+1 wide and 5 high: radius 5 gives 11 × 5 × 11 = 605 positions.
         for (BlockPos blockPos : BlockPos.m_121940_(pos.m_7918_(-radius, -2, -radius), pos.m_7918_(radius, 2, radius))) {
            BlockState state = level.m_8055_(blockPos);
            // Crops take the state m_52289_ builds from their own m_7419_ value; DEAD_SOIL and the
            // other listed block become f_50440_.
            if (state.m_60734_() instanceof CropBlock crop) {
               level.m_46597_(blockPos, crop.m_52289_(crop.m_7419_()));
            } else if (state.m_60713_(Hephaestus.DEAD_SOIL.get()) || state.m_60713_(Blocks.f_50493_)) {
               level.m_46597_(blockPos, Blocks.f_50440_.m_49966_());
            }
         }

      }
   }

   static void pulse(ServerLevel level, BlockPos pos, Catalog.Weapon weapon, int count) {
      // count is 120 for ultimates and 40 for normal casts; corruption switches the particle type,
      // the sound and the pitch, 0.7 instead of 1.2.
      level.m_8767_(weapon.corrupted() ? ParticleTypes.f_123745_ : ParticleTypes.f_123810_, pos.m_123341_() + 0.5D, pos.m_123342_() + 1.5D, pos.m_123343_() + 0.5D, count, 1.4D, 1.4D, 1.4D, 0.08D);
      level.m_5594_(null, pos, weapon.corrupted() ? SoundEvents.f_12558_ : SoundEvents.f_11739_, SoundSource.PLAYERS, 1.0F, weapon.corrupted() ? 0.7F : 1.2F);
   }
}
