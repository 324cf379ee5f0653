package com.example.client;

import com.example.FloatingIslands;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1921;

/**
 * Client-only entry point; both registrations below key on the same
 * FloatingIslands.FLOATING_PORTAL block.
 */
@Environment(EnvType.CLIENT)
public class FloatingIslandsClient implements ClientModInitializer {

    /**
     * Цвет портала в формате RGB (0xRRGGBB)
     * 0xFFFFFF - белый (нормальный)
     * 0x00FFFF - голубой/циановый
     * 0xFF0000 - красный
     * 0x00FF00 - зелёный
     * 0x0000FF - синий
     */
    private static final int PORTAL_COLOR = 0x00FFFF; // Голубой цвет

    @Override
    public void onInitializeClient() {
        // Устанавливаем translucent render layer для корректного отображения прозрачности
        BlockRenderLayerMap.INSTANCE.putBlock(
                FloatingIslands.FLOATING_PORTAL,
                class_1921.method_23583()
        );

        // Регистрируем цвет для блока (это делает портал цветным)
        ColorProviderRegistry.BLOCK.register(
                (state, world, pos, tintIndex) -> PORTAL_COLOR,
                FloatingIslands.FLOATING_PORTAL
        );
    }
}
