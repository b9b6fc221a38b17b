/*
 * Checks Strftime output for fixed local dates: era names, letters and years on both sides of the
 * day an era begins, and week, day and century fields.
 */
package net.evlerex.awk.nano.strftime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.junit.jupiter.api.Test;

class StrftimeTest {

	@Test
	void formatsADateAndTheEraOnBothSidesOfItsStart() throws ParseException {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		assertEquals("2019/05/01 12:34:56 01-MAY-2019 Reiwa R 1", Strftime.getInstance().format(
				"%Y/%m/%d %H:%M:%S %v %F %f%E", f.parse("2019-05-01 12:34:56")));
		// The day before, the same fields give the previous era, Heisei, in its year 31.
		assertEquals("Heisei H31", Strftime.getInstance().format("%F %f%E", f.parse("2019-04-30 12:34:56")));
	}

	@Test
	void weekNumbersStartOnTheFirstSundayOrMondayAndDayAndCenturyAreWritten() throws ParseException {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

		// 2018-01-06 falls before the year's first Sunday but after Monday the 1st, giving U00 and
		// W01.
		assertEquals("U00 W01  6 20", Strftime.getInstance().format("U%U W%W %e %C", f.parse("2018-01-06")));
		assertEquals("U01 W00", Strftime.getInstance().format("U%U W%W", f.parse("2017-01-01")));
	}

}
