// Stand-in for the host's ItemRenderer; the renderer is not rebuilt, so it draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    private static final BakedModel MODEL = new BakedModel() {};
    /**
     * Gives one shared model for any stack, unlike the host's per-item models.
     */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) { return MODEL; }
    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffers, int light, int overlay, BakedModel model) {}
}
