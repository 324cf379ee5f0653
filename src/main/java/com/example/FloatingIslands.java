/*
 * Holds the mod's shared constants and its startup hook: a logger, registry keys for the portal
 * block and the floating-islands world, and the portal block itself. The block is created in a
 * static initializer when the class loads, before onInitialize runs. onInitialize then registers
 * the dimension content and the use-block listener that lights frames. FloatingPortalBlock and
 * PortalIgniter read these static fields directly.
 */
package com.example;

import com.example.block.FloatingPortalBlock;
import com.example.block.PortalIgniter;
import com.example.dimension.ModDimensions;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FloatingIslands implements ModInitializer {
	public static final String MOD_ID = "floating-islands";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * This key pairs the block registry with the id floating-islands:floating_portal and is passed
	 * into the block factory call below.
	 */
	public static final class_5321<class_2248> FLOATING_PORTAL_KEY = class_5321.method_29179(
			class_7924.field_41254,
			class_2960.method_60655(MOD_ID, "floating_portal")
	);

	// Portal block leading to the floating islands dimension
	public static final class_2248 FLOATING_PORTAL = class_2246.method_63053(
			FLOATING_PORTAL_KEY,
			props -> new FloatingPortalBlock(props),
			class_4970.class_2251.method_9637()
					.method_9629(-1.0f, 3600000.0f) // same breakability as bedrock
					.method_9631(state -> 11)
					.method_22488()
					.method_9640()
					.method_9626(class_2498.field_11537)
	);

	/**
	 * Compared against the current world in FloatingPortalBlock to choose both the travel
	 * direction and the coordinate scale.
	 */
	public static final class_5321<class_1937> FLOATING_ISLANDS_KEY = class_5321.method_29179(
			class_7924.field_41223,
			class_2960.method_60655(MOD_ID, "floating_islands")
	);

	@Override
	public void onInitialize() {
		// Dimension registration runs before the igniter listener, so the world key has its
		// content registered before any portal can be lit.
		ModDimensions.register();
		PortalIgniter.register();
		LOGGER.info("Floating Islands Mod loaded!");
	}
}
