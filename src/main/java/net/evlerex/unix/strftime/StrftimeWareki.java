package net.evlerex.unix.strftime;

import java.time.ZoneId;
import java.time.chrono.JapaneseDate;
import java.time.chrono.JapaneseEra;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.util.Date;
import java.util.Locale;

/**
 * Japanese era of a date, as java.time.chrono.JapaneseDate counts it.
 */
public enum StrftimeWareki {

	/** full era name, e.g. Reiwa */
	LONG,

	/** one-letter era name, e.g. R */
	SHORT;

	private static JapaneseDate toJapaneseDate(Date date) {
		return JapaneseDate.from(date.toInstant().atZone(ZoneId.systemDefault()));
	}

	public String getEra(Date date) {
		JapaneseEra era = toJapaneseDate(date).getEra();

		return this == LONG ? era.toString() : era.getDisplayName(TextStyle.NARROW, Locale.US);
	}

	public int getYear(Date date) {
		return toJapaneseDate(date).get(ChronoField.YEAR_OF_ERA);
	}

}
