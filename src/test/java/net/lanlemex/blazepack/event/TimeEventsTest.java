/*
 * Tests the clock that the power added in start drives: after two host ticks the four slot
 * properties hold the 24-hour time as digits, and the 12-hour time goes out as a chat message with
 * a harp sound. Each test builds a fresh host, so day time set in one test does not reach the
 * other.
 */
package net.lanlemex.blazepack.event;

import static net.lanlemex.blazepack.event.Fixtures.lastMessage;
import static net.lanlemex.blazepack.event.Fixtures.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.Host;
import net.lanlemex.blazepack.property.BlazepackProperties;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TimeEventsTest {
    private Host host;
    private ServerLevel level;
    private ServerPlayer near;

    @BeforeEach
    void start() {
        host = Host.start("Steve", 2, null);
        level = host.server.m_129783_();
        near = player(host, "Alex", 6, 8, 0);
        SuperpowerUtil.addSuperpower(host.player, Fixtures.timers("blazepack:normal_watch", "funny_dummy"));
    }

    private List<Integer> digits(ServerPlayer player) {
        return List.of(BlazepackProperties.SLOT_1.get(player), BlazepackProperties.SLOT_2.get(player),
                BlazepackProperties.SLOT_3.get(player), BlazepackProperties.SLOT_4.get(player));
    }

    @Test
    void everySecondTickTheSlotsShowTheTimeAndTheWatchAnnouncesIt() {
        ServerPlayer far = player(host, "Bob", 0, 11, 0);
        // Day time 7500 is 1500 ticks past noon at 6000, and at 1000 ticks an hour that is 13:30,
        // giving slots 1,3,3,0 and the message 01:30 PM.
        level.setDayTime(7500);
        host.tick(2);
        assertEquals(List.of(1, 3, 3, 0), digits(far));
        assertEquals("01:30 PM", lastMessage(near));
        // Bob's slots are set, but only Alex gets the message.
        assertTrue(far.messages.isEmpty());
        assertEquals("minecraft:block.note_block.harp", Fixtures.sounds(level).get(level.sounds.size() - 1));

        level.setDayTime(0);
        // Day time 0 would read 06:00, so unchanged slots after this single tick show it was not
        // an update tick.
        host.tick(1);
        assertEquals(List.of(1, 3, 3, 0), digits(far));
    }

    @Test
    void theClockShowsTwelveHours() {
        // 0, 12 and 13 o'clock
        long[] times = {18000, 6000, 7000};
        String[] shown = {"12:00 AM", "12:00 PM", "01:00 PM"};
        for (int i = 0; i < times.length; i++) {
            level.setDayTime(times[i]);
            host.tick(2);
            assertEquals(shown[i], lastMessage(host.player));
        }
    }
}
