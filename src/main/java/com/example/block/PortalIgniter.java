/*
 * Handles using a specific item (class_1802.field_8884) on the frame block
 * (class_2246.field_10340). It places the block class_2246.field_10036 on the clicked face,
 * damages the main-hand stack, then tries to turn a surrounding frame into portal blocks.
 * tryCreatePortal tests the east-west plane first, then the north-south one. For each plane it
 * measures from the fire outward to frame blocks on both sides and up and down through open cells,
 * then fills the first plane whose frame rows and interior pass. Portal blocks count as open, so
 * lighting an already-filled frame passes the checks again.
 */
package com.example.block;

import com.example.FloatingIslands;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

public class PortalIgniter {
	public static void register() {
		UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
			class_2338 pos = hitResult.method_17777();
			class_2680 state = world.method_8320(pos);

			// Every rejection returns field_5811 and leaves the world untouched; field_5812 is
			// returned only after fire has been placed.
			if (!state.method_27852(class_2246.field_10340)) return class_1269.field_5811;

			// The item test reads the main-hand stack, whatever hand the event reports.
			class_1799 stack = player.method_6047();
			if (stack.method_7909() != class_1802.field_8884) return class_1269.field_5811;

			class_2338 firePos = pos.method_10093(hitResult.method_17780());

			// Fire goes only into an air cell on the clicked face, so clicking a frame side that
			// faces a solid block does nothing.
			if (!world.method_8320(firePos).method_26215()) return class_1269.field_5811;

			world.method_8652(firePos, class_2246.field_10036.method_9564(), 3);
			stack.method_7970(1, player, class_1304.field_6173);

			// The portal attempt runs after fire is placed and does not change the result. A
			// failed frame still leaves the fire and the used durability.
			tryCreatePortal(world, firePos);
			return class_1269.field_5812;
		});
	}

	private static void tryCreatePortal(class_1937 world, class_2338 firePos) {
		for (class_2350 dir : new class_2350[]{class_2350.field_11034, class_2350.field_11035}) {
			class_2350 opposite = dir.method_10153();

			// Scan left to the frame
			class_2338.class_2339 scan = firePos.method_25503();
			int leftDist = 0;
			// Each side scan stops at the first non-open cell or after 21 steps, and that cell
			// must be frame. Worked example: with a 2-wide interior and fire in its left cell, the
			// left scan moves 1 step and the right scan moves 2.
			while (isAirOrFire(world, scan) && leftDist < 21) {
				scan.method_10098(opposite);
				leftDist++;
			}
			if (!isPortalFrame(world, scan)) continue;
			class_2338 leftPillar = scan.method_10062();

			// Scan right to the frame
			scan = firePos.method_25503();
			int rightDist = 0;
			while (isAirOrFire(world, scan) && rightDist < 21) {
				scan.method_10098(dir);
				rightDist++;
			}
			if (!isPortalFrame(world, scan)) continue;
			class_2338 rightPillar = scan.method_10062();

			// Interior dimensions
			int interiorBottom = firePos.method_10264();
			int downDist = 0;
			// Height is measured only in the fire's column, up to 23 cells each way; checkInterior
			// later confirms that every other column is open across the same range.
			while (isAirOrFire(world, new class_2338(firePos.method_10263(), interiorBottom - 1, firePos.method_10260())) && downDist < 23) {
				interiorBottom--;
				downDist++;
			}

			int interiorTop = firePos.method_10264();
			int upDist = 0;
			while (isAirOrFire(world, new class_2338(firePos.method_10263(), interiorTop + 1, firePos.method_10260())) && upDist < 23) {
				interiorTop++;
				upDist++;
			}

			// With the bottom at 64 and the top at 66, the height is 3; a single open cell (height
			// 1) is rejected.
			int interiorHeight = interiorTop - interiorBottom + 1;

			if (interiorHeight < 2) continue;

			// Check horizontal frame rows at top and bottom
			if (!checkRow(world, leftPillar, rightPillar, dir, interiorBottom - 1)) continue;
			if (!checkRow(world, leftPillar, rightPillar, dir, interiorTop + 1)) continue;

			if (!checkInterior(world, leftPillar, rightPillar, dir, interiorBottom, interiorTop)) continue;

			// Valid frame: fill with portal blocks
			class_2350.class_2351 axis = dir.method_10166();
			class_2680 portalState = FloatingIslands.FLOATING_PORTAL.method_9564()
					.method_11657(FloatingPortalBlock.AXIS, axis);

			// The fill runs from the cell after the left pillar up to, but excluding, the right
			// pillar, over the full measured height. This replaces the fire just placed.
			class_2338.class_2339 fill = leftPillar.method_10093(dir).method_25503();
			while (!fill.method_10062().equals(rightPillar)) {
				for (int y = interiorBottom; y <= interiorTop; y++) {
					world.method_8652(new class_2338(fill.method_10263(), y, fill.method_10260()), portalState, 18);
				}
				fill.method_10098(dir);
			}
			return;
		}
	}

	private static boolean checkRow(class_1937 world, class_2338 left, class_2338 right, class_2350 dir, int y) {
		class_2338.class_2339 check = left.method_10093(dir).method_25503();
		// This terminates because the right pillar was found by stepping along dir from the same
		// line. Only X and Z are taken from the pillars, with the row height supplied by y.
		while (!check.method_10062().equals(right)) {
			if (!isPortalFrame(world, new class_2338(check.method_10263(), y, check.method_10260()))) return false;
			check.method_10098(dir);
		}
		return true;
	}

	private static boolean checkInterior(class_1937 world, class_2338 left, class_2338 right, class_2350 dir, int bottomY, int topY) {
		class_2338.class_2339 check = left.method_10093(dir).method_25503();
		while (!check.method_10062().equals(right)) {
			for (int y = bottomY; y <= topY; y++) {
				if (!isAirOrFire(world, new class_2338(check.method_10263(), y, check.method_10260()))) return false;
			}
			check.method_10098(dir);
		}
		return true;
	}

	private static boolean isPortalFrame(class_1937 world, class_2338 pos) {
		return world.method_8320(pos).method_27852(class_2246.field_10340);
	}

	private static boolean isAirOrFire(class_1937 world, class_2338 pos) {
		class_2680 state = world.method_8320(pos);
		// Portal blocks count as open, so the scans pass through an already-lit portal as they
		// would through air or fire.
		return state.method_26215() || state.method_26204() == class_2246.field_10036 || state.method_26204() instanceof FloatingPortalBlock;
	}
}
