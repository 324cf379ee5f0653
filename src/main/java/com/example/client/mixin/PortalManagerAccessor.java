package com.example.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_9787;
import net.minecraft.class_9797;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Интерфейс для доступа к приватным полям PortalManager.
 * Позволяет получить текущий портал без рефлексии.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_9787.class)
public interface PortalManagerAccessor {

    /**
     * Target field names are plain strings and must match the class_9787 fields exactly, or the
     * mixin fails to apply.
     */
    @Accessor("field_51998")
    class_9797 getPortal();

    @Accessor("field_51999")
    class_2338 getPos();
}
