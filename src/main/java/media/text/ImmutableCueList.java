/*
 * Wraps a list converted by N_2.r in the cues field, with a shared EMPTY instance built from q0.x.
 */
package media.text;

import b6.J_2;
import b6.N_2;
import b6.q0;

import e1.u_2;

import java.util.List;

public final class ImmutableCueList {

    public static final ImmutableCueList EMPTY;
    public final N_2 cues;

	static {
		J_2 empty = N_2.u;
		EMPTY = new ImmutableCueList(q0.x);
	}

	static {
		u_2.B(0);
		u_2.B(1);
	}

	public ImmutableCueList(List list) {
        this.cues = N_2.r(list);
	}
}
