/*
 * Defines a forge block with two state properties, a blood flag and a horizontal facing, whose
 * ForgeEntity backs a menu opened on interaction. Placing the block on the server starts a
 * recurring check. Each run looks for a dropped blood material just around the block, consumes
 * one, flags the block entity as corrupted and switches the state to BLOOD. The BLOOD flag then
 * drives the light value and the client particles. Once BLOOD is set the item scan is skipped, but
 * the check keeps rescheduling itself.
 */
package alya.hephaestus;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public final class HephaestusForgeBlock extends BaseEntityBlock {
   /**
    * False in the default state and set true only by the item check below; nothing in this class
    * clears it.
    */
   public static final BooleanProperty BLOOD = BooleanProperty.m_61465_("blood");
   public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
   /**
    * Union of a full-width base 14 pixels tall and a smaller box from x 3–13 and z 4–12 spanning y
    * 14–21, so the outline rises 5 pixels above the block's own cube. The same shape is returned
    * whatever FACING is.
    */
   private static final VoxelShape SHAPE = Shapes.m_83110_(Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 14.0D, 16.0D), Block.m_49796_(3.0D, 14.0D, 4.0D, 13.0D, 21.0D, 12.0D));

   public HephaestusForgeBlock() {
      // The per-state lambda gives 10 when BLOOD is set and 13 otherwise, so corruption lowers the
      // value.
      super(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60913_(6.0F, 1200.0F).m_60953_((state) ->
      {
         return state.m_61143_(BLOOD) ? 10 : 13;
      }).m_60955_());
      // The default state is not blooded and faces north; the placement method below overrides
      // only FACING.
      this.m_49959_(this.f_49792_.m_61090_().m_61124_(BLOOD, false).m_61124_(FACING, Direction.NORTH));
   }

   /**
    * Both properties must be registered here or the m_61124_ calls on BLOOD and FACING could not
    * set them.
    */
   protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
      builder.m_61104_(BLOOD, FACING);
   }

   /**
    * Starts from the default state, so a newly placed forge is never blooded; FACING comes from
    * the context's direction passed through m_122424_.
    */
   public BlockState m_5573_(BlockPlaceContext context) {
      return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
   }

   /**
    * Only FACING turns; BLOOD carries over unchanged.
    */
   public BlockState m_6843_(BlockState state, Rotation rot) {
      return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
   }

   /**
    * Asks the mirror for a rotation of the current facing and applies that rotation to the whole
    * state.
    */
   public BlockState m_6943_(BlockState state, Mirror mirror) {
      return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
   }

   public RenderShape m_7514_(BlockState state) {
      return RenderShape.MODEL;
   }

   public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
      return SHAPE;
   }

   /**
    * Each placed forge gets its own ForgeEntity; the tick and menu code find it again through the
    * level at pos.
    */
   public BlockEntity m_142194_(BlockPos pos, BlockState state) {
      return new ForgeEntity(pos, state);
   }

   /**
    * Only the server side with a ServerPlayer opens the menu, and only if a ForgeEntity is at pos.
    * The returned result depends only on which side runs, so both sides report the same
    * interaction.
    */
   public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
      if (!level.f_46443_ && player instanceof ServerPlayer sp) {
         if (level.m_7702_(pos) instanceof ForgeEntity be) {
            NetworkHooks.openScreen(sp, new SimpleMenuProvider((id, inv, who) -> new ForgeMenu(id, inv, be), Component.m_237115_("block.hephaestus.hephaestus_forge")), pos);
         }
      }

      return InteractionResult.m_19078_(level.f_46443_);
   }

   @Override
   public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState old, boolean moved) {
      // Calls super first, then starts the recurring check on the server only.
      super.m_6807_(state, level, pos, old, moved);
      if (!level.f_46443_) {
         level.m_186460_(pos, this, 10);
      }

   }

   /**
    * Each pass ends with the same m_186460_(pos, this, 10) call used at placement, so the check
    * recurs for as long as the block stays.
    */
   public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
      // A blood material dropped onto the forge is consumed and corrupts it.
      if (!state.m_61143_(BLOOD)) {
         // AABB(pos) is the unit cube; inflating by 0.08 on x and z and 1.0 on y spans x−0.08 to
         // x+1.08 and one block below to two above, which covers items resting on the raised top.
         for (ItemEntity e : level.m_45976_(ItemEntity.class, new AABB(pos).m_82377_(0.08D, 1.0D, 0.08D))) {
            if (e.m_32055_().m_150930_(Hephaestus.MATERIAL_ITEMS.get("blood").get())) {
               // Takes one item: a stack of 3 drops to 2 and stays, while a single item empties
               // and its entity is removed.
               e.m_32055_().m_41774_(1);
               if (e.m_32055_().m_41619_()) {
                  e.m_146870_();
               }

               // m_6596_ marks the block entity changed so the corrupted flag is saved along with
               // it.
               if (level.m_7702_(pos) instanceof ForgeEntity be) {
                  be.corrupted = true;
                  be.m_6596_();
               }

               level.m_7731_(pos, state.m_61124_(BLOOD, true), 3);
               level.m_5594_(null, pos, SoundEvents.f_12376_, SoundSource.BLOCKS, 1.0F, 0.55F);
               level.m_8767_(ParticleTypes.f_123784_, pos.m_123341_() + 0.5D, pos.m_123342_() + 1.3D, pos.m_123343_() + 0.5D, 90, 0.5D, 0.5D, 0.5D, 0.02D);
               // Only the first matching item counts per pass; other blood items stay on the
               // ground, and once BLOOD is true the scan no longer runs.
               break;
            }
         }
      }

      level.m_186460_(pos, this, 10);
   }

   /**
    * On about half the calls one particle spawns at y+1.3, with x and z each between pos+0.3 and
    * pos+0.7; the blood state picks the particle type.
    */
   public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
      if (random.m_188499_()) {
         level.m_7106_(state.m_61143_(BLOOD) ? ParticleTypes.f_123784_ : ParticleTypes.f_123744_, pos.m_123341_() + 0.3D + random.m_188500_() * 0.4D, pos.m_123342_() + 1.3D, pos.m_123343_() + 0.3D + random.m_188500_() * 0.4D, 0.0D, 0.025D, 0.0D);
      }

   }
}
