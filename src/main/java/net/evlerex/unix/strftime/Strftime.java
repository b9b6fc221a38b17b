package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * strftime(3) implementation.
 */
public final class Strftime {

	static enum State {
		/*
		 * Initial state. That is, not in any strftime directive.
		 */
		INIT,
		
		/*
		 * In a strftime directive flag sequence.
		 */
		FLAG
	}
	
	private int fchr;
	private Map<Integer, StrftimeAction> actions;
	
	/**
	 * Instanciates from the flag character and a map between directives and
	 * their actions.
	 * 
	 * @param fchr  flag character
	 * @param actions  map between directives and their actions. The instance
	 *                 does not keep the reference to this map.
	 */
	public Strftime(int fchr, Map<Integer, StrftimeAction> actions) {
		this.fchr = fchr;
		this.actions = new HashMap<Integer, StrftimeAction>(actions);
	}

	Strftime(int fchr, Map<Integer, StrftimeAction> actions, int dummy) {
		this.fchr = fchr;
		this.actions = actions;
	}
	
	/**
	 * gets the default instance of Strftime.
	 * 
	 * @return default instance of Strftime
	 */
	public static Strftime getInstance() {
		Map<Integer, StrftimeAction> actions =
			new HashMap<Integer, StrftimeAction>();
		
		actions.put((int)'a', StrftimeSimpleDateAction.ACTION_a);
		actions.put((int)'A', StrftimeSimpleDateAction.ACTION_A);
		actions.put((int)'b', StrftimeSimpleDateAction.ACTION_b);
		actions.put((int)'B', StrftimeSimpleDateAction.ACTION_B);
		actions.put((int)'c', new StrftimeClAction());
		actions.put((int)'C', StrftimeSimpleDateAction.ACTION_C);
		actions.put((int)'d', StrftimeSimpleDateAction.ACTION_d);
		actions.put((int)'D', StrftimeSimpleDateAction.ACTION_D);
		actions.put((int)'e', new StrftimeElAction());
		actions.put((int)'E', new StrftimeEuAction());
		actions.put((int)'f', new StrftimeFlAction());
		actions.put((int)'F', new StrftimeFuAction());
		actions.put((int)'h', StrftimeSimpleDateAction.ACTION_b);
		actions.put((int)'H', StrftimeSimpleDateAction.ACTION_H);
		actions.put((int)'I', StrftimeSimpleDateAction.ACTION_I);
		actions.put((int)'j', new StrftimeJlAction());
		actions.put((int)'k', new StrftimeKlAction());
		actions.put((int)'l', new StrftimeLlAction());
		actions.put((int)'m', StrftimeSimpleDateAction.ACTION_m);
		actions.put((int)'M', StrftimeSimpleDateAction.ACTION_M);
		actions.put((int)'n', new StrftimeNlAction());
		actions.put((int)'p', StrftimeSimpleDateAction.ACTION_p);
		actions.put((int)'r', StrftimeSimpleDateAction.ACTION_r);
		actions.put((int)'R', StrftimeSimpleDateAction.ACTION_R);
		actions.put((int)'S', StrftimeSimpleDateAction.ACTION_S);
		actions.put((int)'t', new StrftimeTlAction());
		actions.put((int)'T', StrftimeSimpleDateAction.ACTION_T);
		actions.put((int)'u', new StrftimeUlAction());
		actions.put((int)'U', new StrftimeUuAction());
		actions.put((int)'v', StrftimeSimpleDateUpperAction.ACTION_v);
		actions.put((int)'V', StrftimeSimpleDateAction.ACTION_V);
		actions.put((int)'w', new StrftimeWlAction());
		actions.put((int)'W', new StrftimeWuAction());
		actions.put((int)'x', new StrftimeXlAction());
		actions.put((int)'X', new StrftimeXuAction());
		actions.put((int)'y', StrftimeSimpleDateAction.ACTION_y);
		actions.put((int)'Y', StrftimeSimpleDateAction.ACTION_Y);
		actions.put((int)'z', StrftimeSimpleDateAction.ACTION_z);
		actions.put((int)'Z', StrftimeSimpleDateAction.ACTION_Z);
		
		return new Strftime('%', actions, -1);
	}
	
	
	/**
	 * format the specified date.
	 * 
	 * @param w  the writer to write to
	 * @param format  the format to pass to strftime(3)
	 * @param arg  the date
	 * @throws IOException  when the given writer throws IOException
	 */
	public void format(Writer w, String format,
			Date arg) throws IOException {
		State state = State.INIT;
		int c;
		
		for(int i = 0; i < format.length(); i += (c > 0xffff) ? 2 : 1) {
			c = format.charAt(i);

			switch(state) {
			case INIT:
				if(c == fchr) {
					state = State.FLAG;
				} else {
					w.append((char)c);
				}
				break;
			case FLAG:
				if(c == fchr) {
					// %%:
					w.append((char)c);
				} else {
					StrftimeAction action;
					
					if((action = actions.get(c)) == null) {
						// nothing corresponding to this flags.
						w.append((char)fchr).append((char)c);
					} else {
						action.action(w, arg);
					}
				}
				state = State.INIT;
				break;
			default:
				break;
			}
		}
	}
	
	
	/**
	 * format the specified date, and gets as String.
	 * 
	 * @param format  the format to pass to strftime(3)
	 * @param arg  the date
	 * @return the formatted string
	 */
	public String format(String format, Date arg) {
		StringWriter w = new StringWriter();
		
		try {
			this.format(w, format, arg);
			return w.toString();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

}
