package com.example.block;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import com.example.FloatingIslands;
import com.example.portal.PortalLinkingStorage;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FloatingPortalBlockTest {
	/**
	 * Default states of the two blocks, used to build frames and to clear single spots.
	 */
	static final class_2680 STONE = class_2246.field_10340.method_9564(), AIR = class_2246.field_10124.method_9564();
	/**
	 * Every server made in a test is given this map, so a second server made over it reads what
	 * the first one saved. JUnit makes a new test instance for each test, so the map starts empty
	 * each time.
	 */
	final Map<String, Map<String, class_2487>> saves = new HashMap<>();
	MinecraftServer server;
	class_3218 overworld, islands;
	class_1799 flint = new class_1799(class_1802.field_8884);
	/**
	 * Holds the same flint stack. Only travel and the delay test use this player, because click
	 * makes its own.
	 */
	class_3222 player = new class_3222(flint);

	@BeforeAll
	static void initialize() {
		// Runs once for the whole class, before start makes any server.
		new FloatingIslands().onInitialize();
	}

	@BeforeEach
	void start() throws Exception {
		server = new MinecraftServer(saves);
		overworld = server.method_3847(class_1937.field_25179);
		islands = server.method_3847(FloatingIslands.FLOATING_ISLANDS_KEY);
		// An island as the generator would make it: a floor at 60 under more island at 72
		for (int i = -6; i <= 6; i++) {
			for (int k = -6; k <= 6; k++) {
				islands.method_8652(new class_2338(10 + i, 60, 20 + k), STONE, 18);
				// Integer division maps i and k from -6..6 onto -2..2, so the upper stone is a 5
				// by 5 patch at x 8..12, z 18..22. The floor is 13 by 13 at x 4..16, z 14..26.
				islands.method_8652(new class_2338(10 + i / 3, 72, 20 + k / 3), STONE, 18);
			}
		}
	}

	/** Builds a 4 by 5 stone frame from corner along dir and clicks inside its bottom with the stack. */
	class_1269 light(class_3218 world, class_2338 corner, class_2350 dir, class_1799 stack) {
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 5; j++) {
				// Only columns 0 and 3 and rows 0 and 4 are set. This gives a ring of 14 blocks
				// around a hollow 2 wide and 3 tall, which holds the 6 spots that portals counts.
				if (i % 3 == 0 || j % 4 == 0) world.method_8652(corner.method_10079(dir, i).method_10086(j), STONE, 3);
			}
		}
		// The click lands on the bottom frame block one step along dir from the corner.
		return click(world, corner.method_10093(dir), stack);
	}

	class_1269 click(class_3218 world, class_2338 pos, class_1799 stack) {
		// A new player holds the stack in its main hand, and the hit is on the up face of pos.
		return UseBlockCallback.EVENT.invoker().interact(new class_3222(stack), world, class_1268.field_5808, new class_3965(class_2350.field_11036, pos));
	}

	int portals(class_3218 world, class_2338 corner, class_2350 dir) {
		int count = 0;
		for (int i = 1; i <= 2; i++) {
			for (int j = 1; j <= 3; j++) {
				class_2680 state = world.method_8320(corner.method_10079(dir, i).method_10086(j));
				// A portal block counts only if its axis is that of dir, so a frame along east
				// expects axis x.
				if (state.method_27852(FloatingIslands.FLOATING_PORTAL) && state.method_11654(FloatingPortalBlock.AXIS) == dir.method_10166()) count++;
			}
		}
		return count;
	}

	class_5454 travel(class_3218 world, class_2338 pos) {
		// Casts whatever block stands at pos, so pos must hold a portal block. The result gives
		// the target world and position.
		return ((class_9797) world.method_8320(pos).method_26204()).method_60770(world, player, pos);
	}

	@Test
	void flintAndSteelLightsAFrameAlongEitherAxis() {
		class_2338 corner = new class_2338(0, 64, 0);
		// field_5811 is the pass answer that the listener chain skips, so field_5812 means the
		// click was taken.
		assertEquals(class_1269.field_5812, light(overworld, corner, class_2350.field_11034, flint));
		assertEquals(6, portals(overworld, corner, class_2350.field_11034));
		// One lighting adds one point of damage to the flint.
		assertEquals(1, flint.method_7919());
		corner = new class_2338(20, 64, 0);
		assertEquals(class_1269.field_5812, light(overworld, corner, class_2350.field_11035, flint));
		assertEquals(6, portals(overworld, corner, class_2350.field_11035));
	}

	@Test
	void otherItemsBlocksAndTakenSpotsPassAndAFrameWithAGapGetsOnlyFire() {
		class_2338 corner = new class_2338(0, 64, 0), bottom = corner.method_10093(class_2350.field_11034), inside = bottom.method_10086(1);
		// light still builds the frame, but a click with a plain item passes.
		assertEquals(class_1269.field_5811, light(overworld, corner, class_2350.field_11034, new class_1799(new class_1792())));
		assertEquals(class_1269.field_5811, click(overworld, inside, flint));
		overworld.method_8652(inside, class_2246.field_10036.method_9564(), 3);
		// The spot above the bottom block is taken, so this click passes. None of the three clicks
		// damaged the flint.
		assertEquals(class_1269.field_5811, click(overworld, bottom, flint));
		assertEquals(0, flint.method_7919());

		overworld.method_8652(inside, AIR, 3);
		// inside plus 3 is y 68, a top-row frame block, so removing it leaves a gap in the frame.
		overworld.method_8652(inside.method_10086(3), AIR, 3);
		// The click is still taken: field_10036 is placed at inside, but no portal block appears.
		assertEquals(class_1269.field_5812, click(overworld, bottom, flint));
		assertTrue(overworld.method_8320(inside).method_27852(class_2246.field_10036));
		assertEquals(0, portals(overworld, corner, class_2350.field_11034));
	}

	@Test
	void breakingAFrameBlockCollapsesThePortal() {
		class_2338 corner = new class_2338(0, 64, 0);
		light(overworld, corner, class_2350.field_11034, flint);
		// The block at x 3, y 66 is the middle of the far column. Removing it leaves none of the 6
		// portal blocks.
		overworld.method_8652(corner.method_10079(class_2350.field_11034, 3).method_10086(2), AIR, 3);
		assertEquals(0, portals(overworld, corner, class_2350.field_11034));
	}

	@Test
	void travelsToTheIslandsAndBackThroughLinkedPortalsKeptInSavedData() throws Exception {
		light(overworld, new class_2338(100, 64, 200), class_2350.field_11034, flint);
		// The lower interior spot on the near side of the frame whose corner is at 100, 64, 200.
		class_2338 first = new class_2338(101, 65, 200);
		class_5454 there = travel(overworld, first);
		assertSame(islands, there.world());
		// After travel the arrival block at 11, 62, 20 holds a portal, between the floor at y 60
		// and the upper stone at y 72. The target is that block's centre in x and z.
		assertEquals(new class_243(11.5, 62, 20.5), there.pos());
		class_2338 arrival = new class_2338(11, 62, 20);
		assertTrue(islands.method_8320(arrival).method_27852(FloatingIslands.FLOATING_PORTAL));
		class_5454 back = travel(islands, arrival);
		assertSame(overworld, back.world());
		assertEquals(new class_243(101.5, 65, 200.5), back.pos());

		server.save();
		// A second server made over the same saves reads the links from its overworld, so save
		// must have written them.
		PortalLinkingStorage links = PortalLinkingStorage.get(new MinecraftServer(saves).method_3847(class_1937.field_25179));
		assertEquals(first, links.getDestination(arrival, FloatingIslands.FLOATING_ISLANDS_KEY).pos);
		assertEquals(FloatingIslands.FLOATING_ISLANDS_KEY.method_29177(), links.getDestination(first, class_1937.field_25179).dimension);
	}

	@Test
	void aStandingPortalIsLinkedAndABrokenLinkedOneIsBuiltAgain() {
		light(overworld, new class_2338(100, 64, 200), class_2350.field_11034, flint);
		// standing sits on the floor's corner, one block above the floor at y 60. Its frame runs
		// south, so its interior starts at 4, 62, 15.
		class_2338 first = new class_2338(101, 65, 200), standing = new class_2338(4, 61, 14);
		light(islands, standing, class_2350.field_11035, flint);
		// Travel now ends at the standing portal rather than at 11, 62, 20.
		assertEquals(new class_243(4.5, 62, 15.5), travel(overworld, first).pos());

		// Removes a block from the near column of the standing frame, which collapses that portal
		// as in the collapse test.
		islands.method_8652(standing.method_10086(2), AIR, 3);
		class_5454 rebuilt = travel(overworld, first);
		assertTrue(islands.method_8320(new class_2338(11, 62, 20)).method_27852(FloatingIslands.FLOATING_PORTAL));
		assertEquals(new class_243(11.5, 62, 20.5), rebuilt.pos());
	}

	@Test
	void creativePlayersWaitLessInThePortal() {
		FloatingPortalBlock portal = (FloatingPortalBlock) FloatingIslands.FLOATING_PORTAL;
		assertEquals(80, portal.method_60772(overworld, player));
		player.method_31549().field_7480 = true;
		assertEquals(1, portal.method_60772(overworld, player));
	}
}
