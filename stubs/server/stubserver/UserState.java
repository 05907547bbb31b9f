// Stand-in for the app's backend: what the replacement server keeps for one user (see StubServer).
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserState {
    public final int id;
    public final String uuid;
    public final String inviteCode;
    public final LocalDate created;
    public String fromInviteCode;
    public String headUrl;
    public String openId;
    public String aliId;

    /** Spendable coins (coinsLess), lifetime earned (coinsTotal), and what today added (todayAdd). */
    public int balance;
    public int coinsTotal;
    public final Map<LocalDate, Integer> todayAdd = new HashMap<>();
    /** Ledger rows, oldest first: {coinNum, createTime, placeId, state}; state 1 = earned, 2 = withdrawn. */
    public final List<Map<String, Object>> ledger = new ArrayList<>();
    public final Set<String> coinUniqs = new HashSet<>();

    public final Map<LocalDate, Integer> steps = new HashMap<>();
    public final Map<LocalDate, Integer> videos = new HashMap<>();
    public final Map<LocalDate, Integer> spins = new HashMap<>();
    /** Step exchange: the coins taken per tier today (0 = not taken). */
    public final Map<LocalDate, int[]> exchanged = new HashMap<>();
    /** The video reward granted per place by getReward, until it is credited. */
    public final Map<Integer, Integer> grantedRewards = new HashMap<>();

    /** The 7-day sign cycle (sign tab) and the red-packet sign cycle, with its 3- and 7-day rewards. */
    public final SignCycle sign = new SignCycle();
    public final SignCycle moneySign = new SignCycle();
    public final Set<Integer> milestones = new HashSet<>();

    /** Timed places (15 box, 18 red packet, 31 red rain): last claim time in ms. */
    public final Map<Integer, Long> lastClaim = new HashMap<>();
    /** A red-packet award lets the packet be clicked once. */
    public boolean redPkgClickable;
    /** A paid red-rain round offers one more round (再来一场) inside its cool-down. */
    public boolean redRainAgain;

    /** Home bubbles: coinUniq to coins, in issue order; the next batch is due at bubblesDue (ms). */
    public final Map<String, Integer> bubbles = new LinkedHashMap<>();
    public long bubblesDue;
    public int bubbleSerial;

    /** Withdraw options used once (wdid), and the withdraw records, oldest first. */
    public final Set<Integer> usedOptions = new HashSet<>();
    public final List<Map<String, Object>> withdrawals = new ArrayList<>();

    /** Quiz position and counters, words puzzle position. */
    public int quizIndex;
    public int quizCount;
    public int quizRight;
    public int wordsIndex;

    public UserState(int id, String uuid, LocalDate created) {
        this.id = id;
        this.uuid = uuid;
        this.created = created;
        this.inviteCode = Integer.toString(100000 + id * 7919 % 900000, 36).toUpperCase();
    }

    public static class SignCycle {
        public int group;
        public LocalDate start;
        public final Set<Integer> signed = new HashSet<>();

        /** Day 1..7 of the cycle for today; a new cycle starts after day 7 or after a missed day. */
        public int dayIndex(LocalDate today) {
            int day = start == null ? 8 : (int) (today.toEpochDay() - start.toEpochDay()) + 1;
            if (day > 7 || (day > 1 && !signed.contains(day - 1) && !signed.contains(day))) {
                group++;
                start = today;
                signed.clear();
                day = 1;
            }
            return day;
        }

        /** Days signed in a row up to today (or yesterday when today is not signed yet). */
        public int streak(int today) {
            int n = 0;
            for (int d = signed.contains(today) ? today : today - 1; d >= 1 && signed.contains(d); d--) n++;
            return n;
        }
    }
}
