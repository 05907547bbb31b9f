/*
 * Picks a random delay whose range depends on the current hour and a step count, reached through
 * one shared instance.
 */
package unnamed;

import java.util.Calendar;

public class DelayCalculator {
	public static DelayCalculator getInstance() {
		return SingletonHolder.getInstance();
	}

	public int getRandomDelay() {
		// The step count is read on every call, but only the evening branch uses it.
		int steps = DeviceSettings.getStepNum();
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Ranges: before 6 gives 0 to 99, 6 to 19 gives 0 to 999, and from 20 on gives 0 to 99
		// above 3000 steps or 0 to 3999 otherwise. At hour 21 with 5000 steps the result is below
		// 100.
		if (hour < 6)
			return (int)(Math.random() * 100);
		else if (hour >= 6 && hour < 20)
			return (int)(Math.random() * 1000);
		else if (steps > 3000)
			return (int)(Math.random() * 100);
		else
			return (int)(Math.random() * 4000);
	}

	public static class SingletonHolder {
		public static DelayCalculator INSTANCE = new DelayCalculator();
		public static DelayCalculator getInstance() {
			return INSTANCE;
		}
	}
}
