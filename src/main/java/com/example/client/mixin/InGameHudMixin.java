package com.example.client.mixin;

import com.example.block.FloatingPortalBlock;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9787;
import net.minecraft.class_9797;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Миксин для изменения цвета оверлея портала (виньетки) при нахождении в кастомном портале.
 * Применяет цвет во время отрисовки рамки портала и сбрасывает после.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class InGameHudMixin {

    @Shadow @Final private class_310 field_2035;

    /**
     * Shader multipliers in the 0..1 range; 0, 1, 1 matches PORTAL_COLOR 0x00FFFF (0x00/0xFF = 0,
     * 0xFF/0xFF = 1), so keep both in step.
     */
    @Unique private static final float COLOR_R = 0.0f;
    @Unique private static final float COLOR_G = 1.0f;
    @Unique private static final float COLOR_B = 1.0f;

    /**
     * Перед отрисовкой оверлея портала - устанавливаем цвет (если в кастомном портале)
     */
    @Inject(method = "method_1746", at = @At("HEAD"))
    private void beforePortalOverlay(class_332 context, float nauseaStrength, CallbackInfo ci) {
        // Only FloatingPortalBlock portals are tinted; for any other portal this hook changes
        // nothing.
        if (isInCustomPortal()) {
            RenderSystem.setShaderColor(COLOR_R, COLOR_G, COLOR_B, 1.0f);
        }
    }

    /**
     * После отрисовки оверлея портала - сбрасываем цвет (всегда)
     */
    @Inject(method = "method_1746", at = @At("RETURN"))
    private void afterPortalOverlay(class_332 context, float nauseaStrength, CallbackInfo ci) {
        // Reset runs on every normal return, even when the head hook did not tint, so the tint
        // does not carry into whatever is drawn afterwards.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * Проверяет, находится ли игрок в кастомном портале
     */
    @Unique
    private boolean isInCustomPortal() {
        class_746 player = field_2035.field_1724;
        // No player means there is no portal state to read.
        if (player == null) return false;

        class_9787 portalManager = player.field_51994;
        // The cast works only because PortalManagerAccessor is mixed into class_9787; the stored
        // portal is read only when method_60709 returns true.
        if (portalManager != null && portalManager.method_60709()) {
            class_9797 portalBlock = ((PortalManagerAccessor) portalManager).getPortal();
            return portalBlock instanceof FloatingPortalBlock;
        }
        return false;
    }
}
