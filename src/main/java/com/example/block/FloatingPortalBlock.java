/*
 * Portal block that carries entities between the floating-islands world and a fixed world
 * (class_1937.field_25179), keeping a stored link so later trips reuse the same pair of portals.
 * Each block records its plane in AXIS, which picks its thin outline and decides which neighbours
 * keep it in place. When asked for a teleport target, method_60770 scales X and Z by 10 or by
 * 1/10. It then looks up PortalLinkingStorage by the portal's bottom corner; failing that, it
 * reuses a nearby portal or builds a new framed one, and saves the link. The search and build
 * helpers skip chunks that the chunk manager reports as not loaded.
 */
package com.example.block;

import com.example.FloatingIslands;
import com.example.portal.PortalLinkingStorage;

import net.minecraft.class_10225;
import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5454;
import net.minecraft.class_5819;
import net.minecraft.class_9797;

import org.jetbrains.annotations.Nullable;

public class FloatingPortalBlock extends class_2248 implements class_9797 {
	/**
	 * The constructor sets field_11048 as the default, and method_9530 treats only field_11051
	 * specially, so any other value gets X_SHAPE.
	 */
	public static final class_2754<class_2350.class_2351> AXIS = class_2754.method_11850("axis", class_2350.class_2351.class);

	/**
	 * Each shape is a 4-pixel slab centred in the block (6 to 10 of 16) that spans the full width
	 * along one horizontal axis.
	 */
	protected static final class_265 X_SHAPE = class_2248.method_9541(0.0, 0.0, 6.0, 16.0, 16.0, 10.0);
	protected static final class_265 Z_SHAPE = class_2248.method_9541(6.0, 0.0, 0.0, 10.0, 16.0, 16.0);

	/**
	 * These are interior sizes; the built frame adds one block on each side, making it 4 wide and
	 * 5 tall.
	 */
	private static final int PORTAL_WIDTH = 2;
	private static final int PORTAL_HEIGHT = 3;
	/**
	 * Used both as the square radius of the column search in createDestinationPortal and as the
	 * cube half-size in findExistingPortal.
	 */
	private static final int SEARCH_RADIUS = 128;
	private static final int PORTAL_TICKET_RADIUS = 3;

	public FloatingPortalBlock(class_4970.class_2251 settings) {
		super(settings);
		this.method_9590(this.method_9595().method_11664().method_11657(AXIS, class_2350.class_2351.field_11048));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(AXIS);
	}

	@Override
	protected class_265 method_9530(
			class_2680 state,
			class_1922 world,
			class_2338 pos,
			class_3726 context
	) {
		return state.method_11654(AXIS) == class_2350.class_2351.field_11051 ? Z_SHAPE : X_SHAPE;
	}

	@Override
	protected class_265 method_9549(
			class_2680 state,
			class_1922 world,
			class_2338 pos,
			class_3726 context
	) {
		return class_259.method_1073();
	}

	@Override
	protected class_2680 method_9559(
			class_2680 state,
			class_4538 world,
			class_10225 tickView,
			class_2338 pos,
			class_2350 direction,
			class_2338 neighborPos,
			class_2680 neighborState,
			class_5819 random
	) {
		// Only neighbours along the portal's own axis or vertically (field_11052) are checked. For
		// an X-axis portal, breaking an east or west frame block removes the portal, while changes
		// to its north and south faces are ignored.
		class_2350.class_2351 portalAxis = state.method_11654(AXIS);

		// Destroy portal if a neighbor in its plane is no longer frame or portal
		if (direction.method_10166() == portalAxis || direction.method_10166() == class_2350.class_2351.field_11052) {
			if (!neighborState.method_27852(class_2246.field_10340) && neighborState.method_26204() != this) {
				return class_2246.field_10124.method_9564();
			}
		}

		return state;
	}

	@Override
	public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
		// Only entities that pass method_5822(false) are handed to method_60697, together with
		// this block and its position.
		if (entity.method_5822(false)) {
			entity.method_60697(this, pos);
		}
	}

	@Override
	public int method_60772(class_3218 world, class_1297 entity) {
		// Players read one of two game rules, chosen by the abilities flag field_7480. The result
		// is raised to at least 1, so a rule set to 0 still yields 1; non-player entities always
		// get 0.
		if (entity instanceof class_3222 serverPlayer) {
			return Math.max(1, world.method_64395().method_8356(
					serverPlayer.method_31549().field_7480
							? class_1928.field_46795
							: class_1928.field_46794
			));
		}
		return 0;
	}

	@Nullable
	@Override
	public class_5454 method_60770(class_3218 world, class_1297 entity, class_2338 pos) {
		// Reading AXIS assumes pos still holds a FloatingPortalBlock; the axis decides both the
		// base search and the orientation of any new portal.
		class_2350.class_2351 sourceAxis = world.method_8320(pos).method_11654(AXIS);

		// Determine target world and coordinate scaling
		class_3218 targetWorld;
		double coordinateScale;

		// Worked example: leaving the islands at x=15 gives x=150 on the other side. Entering the
		// islands from x=155 gives round(15.5)=16. Y is carried over unchanged.
		if (world.method_27983().equals(FloatingIslands.FLOATING_ISLANDS_KEY)) {
			targetWorld = world.method_8503().method_3847(class_1937.field_25179);
			coordinateScale = 10.0;
		} else {
			targetWorld = world.method_8503().method_3847(FloatingIslands.FLOATING_ISLANDS_KEY);
			coordinateScale = 1.0 / 10.0;
		}

		// The target world can be absent from the server; returning null yields no teleport
		// target.
		if (targetWorld == null) {
			return null;
		}

		// Calculate target position
		int targetX = (int) Math.round(pos.method_10263() * coordinateScale);
		int targetZ = (int) Math.round(pos.method_10260() * coordinateScale);
		int targetY = pos.method_10264();

		// Load the target chunk so block placement works for portal teleports
		targetWorld.method_8497(targetX >> 4, targetZ >> 4);

		// Find portal base for linking
		class_2338 portalBase = findPortalBase(world, pos, sourceAxis);
		if (portalBase == null) {
			portalBase = pos;
		}

		PortalLinkingStorage storage = PortalLinkingStorage.get(world);
		PortalLinkingStorage.DimensionalBlockPos linkedDest = storage.getDestination(portalBase, world.method_27983());

		class_2338 teleportDest;

		if (linkedDest != null) {
			class_2338 destPos = linkedDest.pos;
			// A stored link is trusted only while the target still holds a portal block. Otherwise
			// a fresh portal is built near the scaled coordinates and the link is overwritten; if
			// building fails, the entity still goes to the old stored position.
			if (targetWorld.method_8320(destPos).method_26204() instanceof FloatingPortalBlock) {
				teleportDest = destPos;
			} else {
				class_2338 newPortal = createDestinationPortal(targetWorld, targetX, targetY, targetZ, sourceAxis);
				if (newPortal != null) {
					storage.createLink(portalBase, world.method_27983(), newPortal, targetWorld.method_27983());
					teleportDest = newPortal;
				} else {
					teleportDest = destPos;
				}
			}
		} else {
			class_2338 existing = findExistingPortal(targetWorld, targetX, targetY, targetZ);

			if (existing != null) {
				teleportDest = existing;
				// The found block may be any cell of that portal, so it is reduced to its base
				// before linking. This matches the position buildPortal returns for portals it
				// creates.
				class_2338 existingBase = findPortalBase(targetWorld, existing, targetWorld.method_8320(existing).method_11654(AXIS));
				if (existingBase == null) {
					existingBase = existing;
				}
				storage.createLink(portalBase, world.method_27983(), existingBase, targetWorld.method_27983());
			} else {
				class_2338 newPortal = createDestinationPortal(targetWorld, targetX, targetY, targetZ, sourceAxis);
				if (newPortal != null) {
					storage.createLink(portalBase, world.method_27983(), newPortal, targetWorld.method_27983());
					teleportDest = newPortal;
				} else {
					// If no portal could be built, the entity lands at the raw scaled X and Z with
					// the source Y, with no portal and no link.
					teleportDest = new class_2338(targetX, targetY, targetZ);
				}
			}
		}

		// Adding 0.5 centres the entity in the block column; yaw and pitch are copied from the
		// entity.
		class_243 targetPos = new class_243(
				teleportDest.method_10263() + 0.5,
				teleportDest.method_10264(),
				teleportDest.method_10260() + 0.5
		);

		return new class_5454(
				targetWorld,
				targetPos,
				class_243.field_1353,
				entity.method_36454(),
				entity.method_36455(),
				class_5454.field_52245
		);
	}

	@Override
	public class_9797.class_9798 method_60778() {
		return class_9797.class_9798.field_52061;
	}

	// --- Portal building ---

	private static class_2338 createDestinationPortal(
			class_3218 world, int targetX, int targetY, int targetZ, class_2350.class_2351 sourceAxis
	) {
		// The frame extends east for an X-axis source and south otherwise, so the new portal lies
		// in the same plane as the one entered.
		class_2350 searchDir = (sourceAxis == class_2350.class_2351.field_11048) ? class_2350.field_11034 : class_2350.field_11035;
		int frameWidth = PORTAL_WIDTH + 2;
		int frameHeight = PORTAL_HEIGHT + 2;

		// Columns are visited outward from the target in a square of radius 128 (257 by 257
		// columns), so the first fitting column closest in that order wins.
		for (class_2338 searchPos : class_2338.method_30512(new class_2338(targetX, 0, targetZ), SEARCH_RADIUS, class_2350.field_11035, class_2350.field_11034)) {
			int sx = searchPos.method_10263();
			int sz = searchPos.method_10260();

			if (!world.method_14178().method_12123(sx >> 4, sz >> 4)) continue;

			int maxY = world.method_8624(class_2902.class_2903.field_13197, sx, sz);
			int minY = world.method_31607();

			// The downward scan starts 10 below the column's heightmap top, capped at 319. With a
			// top of 90 it starts at 80, so portals tend to be placed below the surface.
			for (int y = Math.min(maxY - 10, 319); y >= minY; y--) {
				if (canPlacePortalAt(world, sx, y, sz, searchDir, frameWidth, frameHeight)) {
					return buildPortal(world, sx, y, sz, searchDir, sourceAxis, frameWidth, frameHeight);
				}
			}
		}

		// Fallback: place at target coords if that chunk is loaded
		if (world.method_14178().method_12123(targetX >> 4, targetZ >> 4)) {
			// The fallback ignores canPlacePortalAt and builds directly on top of the highest
			// non-air block found by findGround.
			int y = findGround(world, targetX, targetY, targetZ);
			if (y != Integer.MIN_VALUE) {
				return buildPortal(world, targetX, y + 1, targetZ, searchDir, sourceAxis, frameWidth, frameHeight);
			}
		}

		return null;
	}

	private static boolean canPlacePortalAt(
			class_3218 world, int x, int y, int z, class_2350 searchDir, int frameWidth, int frameHeight
	) {
		// Check solid ground under bottom edge
		for (int w = 0; w < frameWidth; w++) {
			class_2338 pos = new class_2338(x, y - 1, z).method_10079(searchDir, w);
			if (!world.method_8320(pos).method_51367()) {
				return false;
			}
		}

		// Check that the frame area is clear
		for (int w = 0; w < frameWidth; w++) {
			for (int h = 0; h < frameHeight; h++) {
				class_2338 checkPos = new class_2338(x, y, z).method_10079(searchDir, w).method_10086(h);
				class_2680 state = world.method_8320(checkPos);

				// With a 4-by-5 frame, the edge cells are columns 0 and 3 and rows 0 and 4,
				// leaving a 2-by-3 interior that matches PORTAL_WIDTH and PORTAL_HEIGHT.
				boolean isFrameEdge = (w == 0 || w == frameWidth - 1 || h == 0 || h == frameHeight - 1);

				if (isFrameEdge) {
					// Frame positions must be air, existing frame stone, or existing portal
					if (!state.method_26215()
							&& !(state.method_26204() instanceof FloatingPortalBlock)
							&& !state.method_27852(class_2246.field_10340)) {
						return false;
					}
				} else {
					// Interior positions must be air or existing portal
					if (!state.method_26215()
							&& !(state.method_26204() instanceof FloatingPortalBlock)) {
						return false;
					}
				}
			}
		}

		return true;
	}

	private static class_2338 buildPortal(
			class_3218 world, int x, int y, int z, class_2350 searchDir, class_2350.class_2351 sourceAxis,
			int frameWidth, int frameHeight
	) {
		class_2338 base = new class_2338(x, y, z);

		// Build stone frame
		int flags = 18; // notify listeners, force state
		class_2680 frameState = class_2246.field_10340.method_9564();

		// The pillars and rows overlap at the four corners, which are simply set twice.
		for (int h = 0; h < frameHeight; h++) {
			world.method_8652(base.method_10086(h), frameState, flags);
			world.method_8652(base.method_10079(searchDir, frameWidth - 1).method_10086(h), frameState, flags);
		}
		for (int w = 0; w < frameWidth; w++) {
			world.method_8652(base.method_10079(searchDir, w), frameState, flags);
			world.method_8652(base.method_10086(frameHeight - 1).method_10079(searchDir, w), frameState, flags);
		}

		// Fill portal interior
		class_2680 portalState = FloatingIslands.FLOATING_PORTAL.method_9564().method_11657(AXIS, sourceAxis);

		// The interior is filled with the source axis, so the new blocks' outline and neighbour
		// checks use the same plane as the portal entered.
		for (int h = 1; h <= PORTAL_HEIGHT; h++) {
			for (int w = 1; w <= PORTAL_WIDTH; w++) {
				world.method_8652(base.method_10079(searchDir, w).method_10086(h), portalState, flags);
			}
		}

		// Return the interior position to spawn player (bottom-left of portal)
		return base.method_10079(searchDir, 1).method_10086(1);
	}

	// --- Helpers ---

	private static class_2338 findPortalBase(class_3218 world, class_2338 portalPos, class_2350.class_2351 axis) {
		// The walk goes west or north, opposite to the direction buildPortal extends along. From
		// the top-right interior cell of a built portal it therefore ends at w=1, h=1, the same
		// cell buildPortal returns.
		class_2350 searchDir = (axis == class_2350.class_2351.field_11048) ? class_2350.field_11039 : class_2350.field_11043;
		class_2338.class_2339 checkPos = portalPos.method_25503();

		// Find edge of portal horizontally
		for (int i = 0; i < 21; i++) {
			checkPos.method_10098(searchDir);
			if (!(world.method_8320(checkPos).method_26204() instanceof FloatingPortalBlock)) {
				checkPos.method_10098(searchDir.method_10153());
				break;
			}
		}

		// Find bottom of portal
		for (int i = 0; i < 21; i++) {
			checkPos.method_10098(class_2350.field_11033);
			if (!(world.method_8320(checkPos).method_26204() instanceof FloatingPortalBlock)) {
				checkPos.method_10098(class_2350.field_11036);
				break;
			}
		}

		return checkPos.method_10062();
	}

	private static class_2338 findExistingPortal(
			class_3218 world, int targetX, int targetY, int targetZ
	) {
		// The scan order is dx, then dz, then dy, so the first match has the smallest dx rather
		// than the smallest distance. A full scan touches up to 257 cubed positions, with the
		// chunk check done once per column.
		for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; dx++) {
			for (int dz = -SEARCH_RADIUS; dz <= SEARCH_RADIUS; dz++) {
				int cx = (targetX + dx) >> 4;
				int cz = (targetZ + dz) >> 4;
				if (!world.method_14178().method_12123(cx, cz)) continue;

				for (int dy = -SEARCH_RADIUS; dy <= SEARCH_RADIUS; dy++) {
					class_2338 pos = new class_2338(targetX + dx, targetY + dy, targetZ + dz);
					if (world.method_8320(pos).method_26204() instanceof FloatingPortalBlock) {
						return pos;
					}
				}
			}
		}
		return null;
	}

	private static int findGround(class_3218 world, int x, int y, int z) {
		int maxY = world.method_8624(class_2902.class_2903.field_13197, x, z);
		int minY = world.method_31607();
		for (int testY = Math.min(maxY - 10, 319); testY >= minY; testY--) {
			class_2338 checkPos = new class_2338(x, testY, z);
			if (!world.method_8320(checkPos).method_26215()) {
				return testY;
			}
		}
		// Integer.MIN_VALUE marks a column that is air from the start height down to the world
		// bottom; createDestinationPortal checks for it before building.
		return Integer.MIN_VALUE;
	}
}
