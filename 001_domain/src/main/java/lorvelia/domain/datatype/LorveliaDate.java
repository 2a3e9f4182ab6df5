/*
 * Wraps a LocalDateTime and offers static helpers for the current time in UTC+08. now() and
 * toMilli() use the JVM's default zone, while the two UTC+08 helpers ignore it.
 */
package lorvelia.domain.datatype;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public class LorveliaDate {

	private LocalDateTime time;

	private LorveliaDate(LocalDateTime time) {
		this.time = time;
	}

	public static LorveliaDate now() {
		return new LorveliaDate(LocalDateTime.now());
	}
	
	public String format(DateTimeFormatter formatter) {
		return time.format(formatter);
	}

	public long toMilli() {
		return time.atZone(ZoneId.systemDefault())
				.toInstant()
				.toEpochMilli();
	}
	
	public LocalDateTime getDateTime() {
		return this.time;
	}
	
	public static LocalDateTime getUtc8LocalDateTimeNow() {
		return LocalDateTime.now(ZoneId.of("UTC+08"));		
	}
	
	/**
	 * The UTC+08 wall clock is turned back into an instant with the same +08 offset, so the result
	 * equals the current epoch milliseconds.
	 */
	public static long getUtc8MillisecNow() {
		return LocalDateTime.now(ZoneId.of("UTC+08")).toInstant(ZoneOffset.of("+08")).toEpochMilli();
	}
	
	@Override
	public String toString() {
		return time.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
	}

}
