/*
 * Runs one fixed round of AND, OR, XOR and complement steps over the fields of a zzca object,
 * updating them in place. The object is shared by reference with whoever built the transform. The
 * public constructor takes an extra ConstructorMarker and forwards to a private constructor, which
 * only stores the state. transform then reads and rewrites that object's fields in a strict
 * order. A call's effect exists only as the changed zzca fields. Calling it again runs the same
 * round on the already updated values, so the result of N calls depends on N.
 */
package unnamed;

import com.google.android.gms.internal.zzca;

/**
 * Applies a fixed sequence of bitwise updates to the fields of a shared
 * {@link zzca} state object.
 */

public final class BlockTransform3 implements BlockTransform
{
	/**
	 * Assignment keeps the caller's zzca by reference and does not copy it, so every transform
	 * call changes the caller's object. A null argument is stored without complaint and only fails
	 * with a NullPointerException at the first field read in transform.
	 */
	private BlockTransform3(zzca initialState)
	{
		state = initialState;
	}

	/**
	 * Forwards straight to the private constructor. The marker argument is never read, so any
	 * value, null included, gives the same transform.
	 */
	public BlockTransform3(zzca initialState, ConstructorMarker marker)
	{
		this(initialState);
	}

    /**
     * Performs one in-place round over the state. Neither byte array is read or written here, so
     * the outcome of a call is the new contents of the zzca fields.
     */
    @Override
	public final void transform(
		final byte[] input,
		final byte[] output)
	{
		// Every step below reads and writes through this alias, so the line order carries meaning.
		// Many fields act as scratch registers that are overwritten and read again later, and
		// swapping two lines would feed a different value forward.
		zzca t = this.state;

		t.b = t.A & t.ao;
		t.b ^= t.bJ;
		t.b |= t.Q;
		t.b &= ~t.bu;
		t.cv = t.A & ~t.e;
		t.cv ^= t.Y;
		t.bO ^= t.cv;
		t.b ^= t.bO;
		// The cz on the right is still the value the field had on entry to the call, and it is
		// lost after this line.
		t.cz = t.A & ~t.cz;
		t.cz ^= t.cC;
		t.bI ^= t.cz;
		t.cs ^= t.bI;
		// bI is recycled as scratch only after the previous line has folded its former value into
		// cs.
		t.bI = t.A & ~t.e;
		t.bI ^= t.ao;
		t.aW ^= t.bI;
		t.bS ^= t.aW;
		t.aW = t.A & ~t.Y;
		t.S ^= t.aW;
		t.am ^= t.S;
		t.bJ = t.A & t.bJ;
		t.bJ ^= t.cy;
		t.cm ^= t.bJ;
		// bJ is narrowed by Q only after cm has absorbed the unmasked value on the line above.
		t.bJ = t.Q & t.bJ;
		t.bJ ^= t.at;
		t.cE ^= t.A;
		t.cE = t.Q & ~t.cE;
		t.cE ^= t.bx;
		t.cE |= t.bu;
		t.cE ^= t.cm;
		// by, aX and aE accumulate into one another and finally into f. Every later read of f in
		// this call sees this updated value, not the entry value.
		t.by ^= t.bs;
		t.aX ^= t.by;
		t.aE ^= t.aX;
		t.f ^= t.aE;
		// The following block rebuilds aE, aX, by, bs, cm, bx, at and cy as temporaries from v, f
		// and L. For example, v=0101 and f=0011 make aE 0111 here, and by becomes 0010, which is f
		// & ~v.
		t.aE = t.v | t.f;
		t.aX = t.L | t.aE;
		t.by = t.aE & ~t.v;
		t.aE = t.aE & ~t.L;
		t.aE ^= t.f;
		t.bs = t.f & t.v;
		t.cm = t.L | t.bs;
		t.cm ^= t.by;
		t.cj ^= t.cm;
		t.by = t.L | t.bs;
		t.by ^= t.bs;
		t.bx = t.bs & ~t.L;
		t.at = t.L | t.bs;
		t.at = t.D & t.at;
		t.cy = t.bs & ~t.L;
		t.cy ^= t.bs;
		t.cy = t.D & ~t.cy;
		t.bs = t.bY & ~t.f;
		t.X ^= t.bs;
		t.X = t.br | t.X;
		t.S = t.H & ~t.bs;
		t.S ^= t.bs;
		t.S = t.S & ~t.br;
		t.aW = t.H & ~t.bs;
		t.aW ^= t.f;
		t.X ^= t.aW;
		t.aW = t.H & ~t.bs;
		t.bI = t.f | t.bs;
		t.ao = t.bI & ~t.br;
		t.C ^= t.bI;
		t.cz = t.bI ^ t.H;
		t.bI = t.H & t.bI;
		t.bI ^= t.bs;
		t.cC = t.bI & ~t.br;
		t.bO = t.H & ~t.f;
		t.cv = t.br | t.bO;
		t.cv ^= t.cz;
		t.cv = t.Z | t.cv;
		// The value f ^ v held in cz is shared by the aa, ck, aX and by expressions below. Each of
		// them is further masked by D and aG.
		t.cz = t.f ^ t.v;
		t.aa = t.cz & ~t.L;
		t.aa ^= t.f;
		t.ck = t.D & ~t.cz;
		t.ck ^= t.aE;
		t.ck = t.aG & ~t.ck;
		t.aX ^= t.cz;
		t.aX = t.D & ~t.aX;
		t.aX ^= t.aa;
		t.aa = t.cz & ~t.L;
		t.aa ^= t.v;
		t.aE = t.D & ~t.aa;
		t.aE ^= t.f;
		t.aE = t.aG & t.aE;
		t.aE ^= t.cj;
		t.aa = t.D & ~t.aa;
		t.aa ^= t.by;
		t.aa = t.aG & ~t.aa;
		t.by = t.D & ~t.cz;
		t.by ^= t.cm;
		t.by = t.aG & t.by;
		t.by ^= t.aX;
		t.aX = t.br | t.by;
		t.by &= t.br;
		t.bx ^= t.cz;
		t.cy ^= t.bx;
		t.ck ^= t.cy;
		t.cy = t.br | t.ck;
		t.cy ^= t.aE;
		// be is updated first, so cy takes aP XORed with the new be rather than the entry value.
		t.be ^= t.cy;
		t.cy = t.aP ^ t.be;
		t.ck &= t.br;
		t.ck ^= t.aE;
		// ci changes here, and the updates through aF that follow combine M, g, ag and others with
		// this new ci.
		t.ci ^= t.ck;
		t.bp &= t.ci;
		t.bp ^= t.bB;
		t.P ^= t.bp;
		t.bp = t.M ^ t.ci;
		t.bB = t.ci & t.M;
		t.g = t.ci & ~t.g;
		t.g ^= t.cr;
		t.aG ^= t.g;
		t.g = t.M & ~t.ci;
		t.cr = t.M & ~t.ci;
		t.ag = t.ci & ~t.ag;
		t.ag ^= t.cq;
		t.F ^= t.ag;
		t.ag = t.M & t.ci;
		t.aF &= ~t.ci;
		t.aF ^= t.cq;
		t.aF ^= t.bY;
		t.at ^= t.bx;
		t.aa ^= t.at;
		t.aX ^= t.aa;
		t.I ^= t.aX;
		t.bS &= t.I;
		t.bS ^= t.aq;
		t.cf ^= t.bS;
		t.cs &= t.I;
		t.cs ^= t.cE;
		t.h ^= t.cs;
		t.am = t.I & ~t.am;
		t.am ^= t.aw;
		t.V ^= t.am;
		// am, aw, cs and cE all start as the same V & F. They diverge only through the separate
		// XOR and mask steps applied to each further down.
		t.am = t.V & t.F;
		t.aw = t.V & t.F;
		t.cs = t.V & t.F;
		t.cE = t.V & t.F;
		t.bJ = t.I & ~t.bJ;
		t.bJ ^= t.b;
		t.v ^= t.bJ;
		t.bJ = t.aG | t.v;
		t.by ^= t.aa;
		// bT is updated once, and the run of updates below masks many fields with the new bT,
		// mostly gating the result by c.
		t.bT ^= t.by;
		t.bk &= t.bT;
		t.bk ^= t.cp;
		t.ai &= t.bT;
		t.ai ^= t.aT;
		t.ai &= ~t.c;
		t.ai ^= t.bk;
		t.bk = t.bT & ~t.aD;
		t.bk ^= t.ct;
		t.bk |= t.c;
		t.ct = t.bT & ~t.bM;
		t.ct ^= t.t;
		t.ct |= t.c;
		t.aQ = t.bT & ~t.aQ;
		t.aQ ^= t.bM;
		t.aQ = t.c & t.aQ;
		t.ae &= t.bT;
		t.ae ^= t.O;
		t.cp |= t.bT;
		t.cp ^= t.aD;
		t.bk ^= t.cp;
		t.aQ ^= t.cp;
		t.aY ^= t.bT;
		t.ct ^= t.aY;
		t.cl &= t.bT;
		t.cl ^= t.aT;
		t.cl |= t.c;
		t.cl ^= t.ae;
		t.ae = t.t & ~t.bT;
		t.ae |= t.c;
		t.aT = t.bT & ~t.aT;
		t.aT ^= t.aR;
		t.ae ^= t.aT;
		t.aT = t.bT & ~t.y;
		t.aT ^= t.au;
		t.aT = t.aT & ~t.c;
		t.t ^= t.bT;
		t.aT ^= t.t;
		t.bG = t.bT & ~t.bG;
		t.bG ^= t.cc;
		t.bG |= t.c;
		t.cB &= t.bT;
		t.cB ^= t.cD;
		t.bG ^= t.cB;
		// cB and cD both start from H & ~f, using f as updated earlier in this call.
		t.cB = t.H & ~t.f;
		t.cD = t.H & ~t.f;
		t.cD ^= t.bs;
		t.cD = t.cD & ~t.br;
		t.cc = t.bY | t.f;
		t.t = t.H & ~t.cc;
		t.au = t.H & ~t.cc;
		t.au ^= t.bs;
		t.bs = t.H & ~t.cc;
		t.bs ^= t.cc;
		t.cc = t.bY & t.f;
		t.aR = t.f & ~t.bY;
		t.cD ^= t.aR;
		t.cD |= t.Z;
		t.cD ^= t.X;
		t.X = t.H & ~t.aR;
		t.X ^= t.aR;
		t.X = t.br & ~t.X;
		t.X ^= t.bO;
		t.X |= t.Z;
		t.bO = t.f & ~t.aR;
		t.aY = t.br | t.bO;
		t.aN ^= t.bO;
		t.cv ^= t.aN;
		t.aN = t.H & t.aR;
		t.aN ^= t.aR;
		t.cp = t.aN & t.br;
		t.cp ^= t.bO;
		t.cp |= t.Z;
		t.ao ^= t.aN;
		t.ao |= t.Z;
		t.bO = t.br | t.aN;
		t.bO ^= t.bI;
		t.cp ^= t.bO;
		t.aY ^= t.aN;
		t.aY &= ~t.Z;
		t.aN = t.bY ^ t.f;
		t.aW ^= t.aN;
		t.aW = t.aW & ~t.br;
		t.aW ^= t.bs;
		t.aY ^= t.aW;
		t.aY = t.bt & ~t.aY;
		t.aY ^= t.cp;
		// bF collects the Z- and bt-gated result. From here until N is updated, most steps combine
		// bF with A, I, k, bb and c.
		t.bF ^= t.aY;
		t.aY = t.A & t.bF;
		t.aY = t.aY & ~t.I;
		t.aY |= t.bb;
		t.cp = t.k ^ t.bF;
		t.aW = t.A & t.cp;
		t.bs = t.cp ^ t.A;
		t.bO = t.k & ~t.bF;
		t.bI = t.A & t.bO;
		t.bI ^= t.k;
		t.aD = t.bI | t.I;
		t.aD ^= t.k;
		t.aD |= t.bb;
		t.bM = t.A & t.bO;
		t.by = t.I & ~t.bM;
		t.by ^= t.k;
		t.aa = t.I & ~t.bM;
		t.aa ^= t.cp;
		t.bM = t.I & t.bM;
		t.bM = t.A ^ t.bM;
		t.bM = t.bM & ~t.bb;
		t.bM ^= t.aa;
		t.aa = t.A & ~t.bO;
		t.aa ^= t.bF;
		t.b = t.A & ~t.bF;
		t.b ^= t.bF;
		t.bS = t.b & ~t.I;
		t.bS ^= t.A;
		t.bS |= t.bb;
		t.b = t.b & ~t.I;
		t.ct = t.bF & ~t.ct;
		t.ct ^= t.aQ;
		t.L ^= t.ct;
		// These lines derive six masks from h and L. aq = L & ~(h & L) reduces to L & ~h, the same
		// bits as aX, and bx = (h | L) & ~L reduces to h & ~L, the same bits as cq. For example,
		// h=1100 and L=1010 give aq = aX = 0010 and bx = cq = 0100.
		t.ct = t.h ^ t.L;
		t.aQ = t.h & t.L;
		t.aq = t.L & ~t.aQ;
		t.aX = t.L & ~t.h;
		t.at = t.h | t.L;
		t.bx = t.at & ~t.L;
		t.cq = t.h & ~t.L;
		t.cl = t.bF & ~t.cl;
		t.cl ^= t.bk;
		t.aL ^= t.cl;
		t.cl = t.bF & t.k;
		t.cl = t.A & t.cl;
		t.cl ^= t.bO;
		t.cl = t.I & t.cl;
		t.bk = t.k | t.bF;
		t.ck = t.A & ~t.bk;
		t.ck ^= t.bO;
		t.ck = t.ck & ~t.I;
		t.bO = t.bk ^ t.A;
		t.cl ^= t.bO;
		t.aD ^= t.cl;
		t.aW ^= t.bk;
		t.aW |= t.I;
		t.aW ^= t.bI;
		t.ai = t.bF & ~t.ai;
		t.ai ^= t.bG;
		t.ap ^= t.ai;
		t.ai = t.A & ~t.bF;
		t.ai = t.I & ~t.ai;
		t.bG = t.A & t.bF;
		t.bG ^= t.cp;
		t.bG |= t.I;
		t.bG ^= t.k;
		t.bG = t.bG & ~t.bb;
		t.bG ^= t.aW;
		t.bG = t.c & ~t.bG;
		t.bG ^= t.aD;
		t.bE ^= t.bG;
		t.aT = t.bF & ~t.aT;
		t.aT ^= t.ae;
		t.p ^= t.aT;
		t.aT = t.bF & ~t.k;
		t.ae = t.bF & ~t.aT;
		t.ae = t.I & ~t.ae;
		t.ae |= t.bb;
		t.ae ^= t.by;
		t.ae = t.c & ~t.ae;
		t.b ^= t.aT;
		t.b |= t.bb;
		t.b ^= t.ck;
		t.b = t.c & t.b;
		t.b ^= t.bM;
		// N is updated here, and the long run below mixes it with F, V, aL, h and p into the cz,
		// by, bM, aw and cm families.
		t.N ^= t.b;
		t.b = t.N & t.F;
		t.bM = t.V & t.b;
		t.bM ^= t.N;
		t.bM = t.aL & ~t.bM;
		t.ck = t.V & t.b;
		t.by = t.V & ~t.N;
		t.by ^= t.F;
		t.by |= t.aL;
		t.bG = t.N & t.h;
		t.aD = t.h & ~t.bG;
		t.cE ^= t.N;
		t.aW = t.V & ~t.N;
		t.cp = t.N & ~t.h;
		t.cl = t.F ^ t.N;
		t.bO = t.V & ~t.cl;
		t.bO ^= t.F;
		t.bO = t.aL & t.bO;
		t.bO ^= t.N;
		t.aE = t.V & ~t.cl;
		t.aE ^= t.b;
		t.aE = t.aE & ~t.aL;
		t.cz = t.V & t.cl;
		t.cm = t.V & t.cl;
		t.aw ^= t.cl;
		t.aw = t.aw & ~t.aL;
		t.cj = t.V & ~t.cl;
		t.cu = t.N & t.p;
		t.cA = t.F | t.N;
		t.aW ^= t.cA;
		t.bh = t.aW | t.aL;
		t.bh ^= t.cm;
		t.bM ^= t.aW;
		t.cA = t.V & ~t.cA;
		t.cA ^= t.b;
		t.aw ^= t.cA;
		t.cA = t.aL & t.cA;
		t.b = t.h & ~t.N;
		t.aW = t.F & ~t.N;
		t.cz ^= t.aW;
		t.by ^= t.cz;
		t.cz = t.aW | t.aL;
		t.cw = t.V & ~t.aW;
		t.cs ^= t.aW;
		t.aV = t.cs & ~t.aL;
		t.aV ^= t.cE;
		t.cs = t.cs & ~t.aL;
		t.cs ^= t.F;
		t.aW = t.aW | t.N;
		t.ch = t.V & t.aW;
		t.ch = t.ch & ~t.aL;
		t.cj ^= t.aW;
		t.cj = t.aL & t.cj;
		t.cj ^= t.cm;
		t.cm = t.V & t.aW;
		t.cm ^= t.aW;
		t.cm = t.cm & ~t.aL;
		t.cm ^= t.cE;
		// cE was consumed by aV and cm above, so it can now be reassigned to N | h without
		// affecting them.
		t.cE = t.N | t.h;
		t.aW = t.cE & ~t.h;
		t.bj = t.p | t.aW;
		t.bZ = t.N & ~t.F;
		t.ck = t.bZ ^ t.ck;
		t.cA ^= t.ck;
		t.ck = t.ck & ~t.aL;
		t.ck ^= t.N;
		t.cw ^= t.bZ;
		t.cz ^= t.cw;
		t.cw = t.V & t.bZ;
		t.cw ^= t.cl;
		t.ch ^= t.cw;
		t.am ^= t.bZ;
		t.cw = t.am & ~t.aL;
		t.cw ^= t.bZ;
		t.am = t.am & ~t.aL;
		t.am ^= t.V;
		t.bZ = t.N ^ t.h;
		t.cl = t.A & t.aT;
		t.ai ^= t.cl;
		t.ai = t.ai & ~t.bb;
		t.cl = t.I & ~t.aT;
		t.cl ^= t.bs;
		t.ai ^= t.cl;
		t.ae ^= t.ai;
		t.ae ^= t.H;
		t.aT = t.A & ~t.aT;
		t.aT ^= t.bk;
		t.bk = t.I & ~t.aT;
		t.bk ^= t.aa;
		t.bS ^= t.bk;
		t.bS = t.c & ~t.bS;
		t.aT = t.I & t.aT;
		t.aT ^= t.bI;
		t.aY ^= t.aT;
		t.bS ^= t.aY;
		// T absorbs the c-gated bS chain, and bS and aY are then reset to h & T.
		t.T ^= t.bS;
		t.bS = t.h & t.T;
		t.aY = t.h & t.T;
		t.bx = t.T & ~t.bx;
		t.t ^= t.aN;
		t.cC ^= t.t;
		t.cB ^= t.aN;
		t.S ^= t.cB;
		t.X ^= t.S;
		t.S = t.H & ~t.aN;
		t.S ^= t.bY;
		t.S = t.S & ~t.Z;
		t.S ^= t.au;
		t.S = t.bt & ~t.S;
		t.S ^= t.X;
		t.u ^= t.S;
		// The OR followed by & ~e reduces to u & ~e. With e=0110 and u=0011, e | u is 0111 and
		// removing e leaves 0001.
		t.S = t.e | t.u;
		t.S = t.S & ~t.e;
		// X, au, bY and cB all start as K | S and are then steered apart by different XORs and bK
		// or m masks.
		t.X = t.K | t.S;
		t.X ^= t.e;
		t.au = t.K | t.S;
		t.bY = t.K | t.S;
		t.cB = t.K | t.S;
		t.t = t.e & ~t.u;
		t.t = t.t & ~t.K;
		t.t ^= t.S;
		t.t = t.bK & ~t.t;
		t.S = t.u & t.e;
		t.aT = t.e & ~t.S;
		t.bI = t.K | t.aT;
		t.bI ^= t.S;
		t.S = t.u & ~t.e;
		t.au ^= t.S;
		t.au = t.bK & ~t.au;
		t.bk = t.S & ~t.K;
		t.bk = t.bK & ~t.bk;
		t.S = t.S & ~t.K;
		t.S ^= t.aT;
		t.au ^= t.S;
		t.bk ^= t.S;
		t.S = t.bK & t.u;
		t.aT = t.u ^ t.e;
		t.bY ^= t.aT;
		t.S ^= t.bY;
		t.bY = t.bK & t.aT;
		t.bY ^= t.X;
		t.bY &= t.m;
		t.X = t.K | t.aT;
		t.X ^= t.u;
		t.t ^= t.X;
		t.bY ^= t.t;
		t.t = t.bu & ~t.bY;
		t.bY &= ~t.bu;
		t.X = t.K | t.aT;
		t.X ^= t.e;
		t.aa = t.bK & ~t.X;
		t.aa ^= t.cB;
		t.aa &= t.m;
		t.aa ^= t.au;
		t.t ^= t.aa;
		// al receives the combined t result, and the following updates gate cw, bM, aV, cs, aE,
		// bh, cA and am by al.
		t.al ^= t.t;
		t.cw &= t.al;
		t.cw ^= t.ck;
		t.bM &= t.al;
		t.bM ^= t.cz;
		t.aV = t.al & ~t.aV;
		t.aV ^= t.cm;
		t.cs = t.al & ~t.cs;
		t.cs ^= t.ch;
		t.aE = t.al & ~t.aE;
		t.aE ^= t.aw;
		t.bh &= t.al;
		t.bh ^= t.cj;
		t.cA = t.al & ~t.cA;
		t.cA ^= t.by;
		t.am &= t.al;
		t.am ^= t.bO;
		t.bY ^= t.aa;
		t.ab ^= t.bY;
		t.X = t.bK & ~t.X;
		t.X ^= t.e;
		t.X = t.m & ~t.X;
		t.X ^= t.S;
		t.aT = t.bK & t.aT;
		t.aT ^= t.bI;
		t.aT &= t.m;
		t.aT ^= t.bk;
		t.bk = t.bu & ~t.aT;
		t.bk ^= t.X;
		// l absorbs bk, and the P and bE combinations that follow depend on this new l.
		t.l ^= t.bk;
		t.bk = t.l & ~t.P;
		t.bk ^= t.P;
		t.bI = t.l & t.P;
		t.S = t.l & t.P;
		t.S ^= t.P;
		t.bY = t.S & ~t.bE;
		t.bY ^= t.bI;
		t.S &= ~t.bE;
		t.bI = t.l & ~t.P;
		t.aT &= ~t.bu;
		t.aT ^= t.X;
		t.aT ^= t.bt;
		// X | aF with X = aT & ~aF equals aT | aF, the same bits as bO on the next line. Likewise,
		// by and cj hold identical values until cj is XORed with cm.
		t.X = t.aT & ~t.aF;
		t.aa = t.X | t.aF;
		t.bO = t.aT | t.aF;
		t.by = t.ap | t.bO;
		t.cj = t.ap | t.bO;
		t.aw = t.aT ^ t.aF;
		t.ch = t.aF & t.aT;
		t.cm = t.aF & ~t.aT;
		t.cj ^= t.cm;
		t.cz = t.aF & ~t.cm;
		t.ck = t.H & t.aN;
		t.ck = t.cc ^ t.ck;
		t.bv ^= t.ck;
		t.bv = t.bv & ~t.Z;
		t.bv = t.cC ^ t.bv;
		t.bv = t.bt & t.bv;
		t.bv = t.cD ^ t.bv;
		// bC takes the bt-gated result, and most of the next block mixes bC with E, M, K, cF and
		// be.
		t.bC ^= t.bv;
		t.bv = t.a ^ t.bC;
		t.cD = t.K | t.bC;
		t.cC = t.bC & ~t.W;
		t.cC = t.bL ^ t.cC;
		t.cC = t.E | t.cC;
		t.ck = t.ba & ~t.bC;
		t.ck = t.cF ^ t.ck;
		t.ck = t.E | t.ck;
		t.ca = t.bC & ~t.ca;
		t.ca = t.d ^ t.ca;
		t.cC ^= t.ca;
		t.ca = t.bC & t.o;
		t.ca = t.s ^ t.ca;
		t.ca = t.E | t.ca;
		t.ca ^= t.bv;
		t.bL = t.bC & ~t.bL;
		t.bL ^= t.W;
		t.bL = t.E | t.bL;
		t.W = t.bC & t.ba;
		t.W ^= t.ba;
		t.bv = t.W & ~t.E;
		t.bv ^= t.W;
		t.bv |= t.M;
		t.W = t.bC & ~t.aP;
		t.s = t.be & t.W;
		t.d = t.W ^ t.be;
		t.d = t.d & t.K;
		t.d = t.d & ~t.cF;
		t.cc = t.W & t.K;
		t.cg = t.bC & ~t.cg;
		t.cg = t.bH ^ t.cg;
		t.r ^= t.cg;
		t.bv ^= t.r;
		// bi is updated, and the following lines combine it with P, l and bE into bI, au, bs, bv,
		// t and related fields.
		t.bi ^= t.bv;
		t.bv = t.P ^ t.bi;
		t.r = t.bv ^ t.l;
		t.r |= t.bE;
		t.cg = t.l & ~t.bv;
		t.bH = t.l & ~t.bv;
		t.bH ^= t.bv;
		t.bH |= t.bE;
		t.t = t.bi & ~t.P;
		t.bI ^= t.t;
		t.bI &= t.bE;
		t.bI ^= t.bk;
		t.au = t.bi & ~t.t;
		t.au = t.l & ~t.au;
		t.au ^= t.t;
		t.au |= t.bE;
		t.cB = t.l & t.t;
		t.cB = t.cB & ~t.bE;
		t.ai = t.t & ~t.bE;
		t.ai ^= t.l;
		t.cl = t.t ^ t.l;
		t.bs = t.cl | t.bE;
		t.bs ^= t.bk;
		t.bk = t.l & ~t.t;
		t.bk ^= t.bv;
		t.bv = t.bk | t.bE;
		t.bk ^= t.bE;
		t.i = t.P & ~t.bi;
		t.cg ^= t.i;
		t.S ^= t.cg;
		t.cg = t.bi | t.i;
		t.aH = t.l & t.cg;
		t.aH ^= t.i;
		t.cx = t.bE & t.cg;
		t.cx ^= t.cl;
		t.cl = t.l & t.cg;
		t.cl ^= t.t;
		t.cl ^= t.bE;
		t.ce = t.l & t.cg;
		t.ce ^= t.bi;
		t.ce |= t.bE;
		t.i = t.l & t.i;
		t.i ^= t.t;
		t.ce ^= t.i;
		t.i = t.l & t.bi;
		t.au ^= t.i;
		t.i = t.l & t.bi;
		t.t = t.P & t.bi;
		t.i ^= t.t;
		t.bH ^= t.i;
		t.t ^= t.l;
		t.bv ^= t.t;
		t.t = t.bi | t.P;
		t.t = t.l & ~t.t;
		t.t ^= t.cg;
		t.t &= ~t.bE;
		t.t ^= t.aH;
		t.aS = t.bC & ~t.aS;
		t.aS ^= t.aU;
		t.aS &= ~t.E;
		t.aU = t.aP ^ t.bC;
		t.cc ^= t.aU;
		t.cc |= t.cF;
		t.aH = t.be & t.bC;
		t.cg = t.aP & t.bC;
		t.aH ^= t.cg;
		t.aH |= t.K;
		t.i = t.be & ~t.cg;
		t.i ^= t.cg;
		t.i &= ~t.cF;
		t.bX = t.be & ~t.cg;
		t.bX ^= t.W;
		t.bX &= ~t.K;
		t.bD = t.be & ~t.cg;
		t.bD ^= t.bC;
		t.bX ^= t.bD;
		t.d ^= t.bX;
		t.d |= t.bK;
		t.bX = t.be & t.cg;
		t.bX ^= t.W;
		t.bX &= ~t.K;
		t.bD = t.bC & ~t.cg;
		t.bD = t.be & ~t.bD;
		t.bU = t.be & t.cg;
		t.bU |= t.K;
		t.bU ^= t.aU;
		t.i ^= t.bU;
		t.d ^= t.i;
		// bn absorbs d, and the block after it builds the ap-masked values from bn, aT, aF and cm.
		t.bn ^= t.d;
		t.aa &= t.bn;
		t.aa ^= t.cm;
		t.aa |= t.ap;
		t.d = t.bn & ~t.cm;
		t.d ^= t.cm;
		t.i = t.ap | t.d;
		t.bU = t.bn & ~t.cm;
		t.aU = t.bn & t.cm;
		t.aU ^= t.aF;
		t.au = t.bn & t.au;
		t.au ^= t.bv;
		t.bv = t.bn & t.aT;
		t.bv ^= t.aw;
		t.bQ = t.ap | t.bv;
		t.bw = t.ap | t.bv;
		t.an = t.bn & t.aw;
		t.by = t.an ^ t.by;
		t.an = t.bn & t.X;
		t.bN = t.bn & t.aT;
		t.bN = t.bN & ~t.ap;
		t.bN = t.aU ^ t.bN;
		t.r = t.bn & ~t.r;
		t.r ^= t.ai;
		t.r = t.cf & t.r;
		t.X = t.X ^ t.bn;
		t.X = t.ap | t.X;
		t.X = t.d ^ t.X;
		t.d = t.bn & t.cm;
		t.d = t.cm ^ t.d;
		t.d = t.d & ~t.ap;
		t.ai = t.ap & ~t.bn;
		t.cm = t.bn & t.cm;
		t.cm = t.aT ^ t.cm;
		t.cm = t.ap | t.cm;
		t.aU = t.bn & ~t.aT;
		t.aU = t.aF ^ t.aU;
		t.aM = t.aU & t.ap;
		t.aM = t.bv ^ t.aM;
		t.bw = t.aU ^ t.bw;
		t.ch = t.bn & t.ch;
		t.ch = t.bO ^ t.ch;
		t.bQ = t.ch ^ t.bQ;
		t.ch = t.bn & ~t.aF;
		t.ch = t.aT ^ t.ch;
		t.cm = t.ch ^ t.cm;
		t.ce = t.bn & ~t.ce;
		t.ce = t.t ^ t.ce;
		t.ch = t.bn & ~t.aT;
		t.ch = t.bO ^ t.ch;
		t.cB = t.bn & ~t.cB;
		t.cB = t.bk ^ t.cB;
		t.r = t.cB ^ t.r;
		t.o = t.r ^ t.o;
		t.r = t.bn & ~t.aw;
		t.r = t.cz ^ t.r;
		t.r = t.ap | t.r;
		t.r = t.ch ^ t.r;
		t.ch = t.bn & t.aT;
		t.ch = t.aT ^ t.ch;
		t.i = t.ch ^ t.i;
		t.cl |= t.bn;
		t.cl = t.t ^ t.cl;
		t.bH = t.bn & ~t.bH;
		t.bH ^= t.bI;
		t.bH &= t.cf;
		t.bH ^= t.au;
		t.bb = t.bH ^ t.bb;
		t.S = t.bn & t.S;
		t.S = t.bY ^ t.S;
		t.S = t.cf & ~t.S;
		t.S = t.ce ^ t.S;
		t.S ^= t.ay;
		// ce keeps the bitwise complement of the freshly updated S, so both polarities are stored
		// in the state. cl, cs, aE and cw follow the same pattern further down.
		t.ce = ~t.S;
		t.bs = t.bn & ~t.bs;
		t.bs = t.cx ^ t.bs;
		t.bs = t.cf & ~t.bs;
		t.bs = t.cl ^ t.bs;
		t.bs ^= t.K;
		t.cl = ~t.bs;
		t.aw = t.aw ^ t.bn;
		t.aa = t.aw ^ t.aa;
		t.bR &= t.bC;
		t.bR ^= t.cF;
		t.bL = t.bR ^ t.bL;
		t.bL |= t.M;
		t.bR = t.be & t.bC;
		t.bR = t.bC ^ t.bR;
		t.bR = t.bR & ~t.K;
		t.bR = t.aP ^ t.bR;
		t.bR |= t.cF;
		t.aw = t.be & ~t.bC;
		t.aw = t.aw & ~t.K;
		t.a = t.bC & ~t.a;
		t.a = t.B ^ t.a;
		t.ck = t.a ^ t.ck;
		t.bL = t.ck ^ t.bL;
		// Z receives the M-gated bL chain, and bL and ck are then reset from Z & ~ae.
		t.Z ^= t.bL;
		t.bL = t.Z & ~t.ae;
		t.ck = t.Z & ~t.ae;
		t.av = t.bC & ~t.av;
		t.av = t.ba ^ t.av;
		t.av = t.av & ~t.E;
		t.bA = t.bC & ~t.bA;
		t.bA = t.af ^ t.bA;
		t.aS = t.bA ^ t.aS;
		t.aS = t.aS & ~t.M;
		t.aS = t.cC ^ t.aS;
		// ad is updated once, and its new value gates the updates to bu, am, aI and k that follow.
		t.ad ^= t.aS;
		t.cs = t.ad & ~t.cs;
		t.cs = t.cA ^ t.cs;
		t.bu ^= t.cs;
		t.cs = ~t.bu;
		t.am = t.ad & t.am;
		t.am = t.aE ^ t.am;
		t.am ^= t.cF;
		t.aE = ~t.am;
		t.cw = t.ad & ~t.cw;
		t.cw ^= t.bh;
		t.aI ^= t.cw;
		t.cw = ~t.aI;
		t.aV = t.ad & t.aV;
		t.aV = t.bM ^ t.aV;
		t.k ^= t.aV;
		t.aV = t.bC ^ t.be;
		t.aH ^= t.aV;
		t.aV = t.aP | t.bC;
		t.bM = t.be & ~t.aV;
		t.bM ^= t.cg;
		t.cg = t.be & t.aV;
		t.cg ^= t.aV;
		t.cg |= t.K;
		t.cg ^= t.bM;
		t.s ^= t.aV;
		t.s &= ~t.cF;
		t.s ^= t.cg;
		t.cg = t.be & ~t.aV;
		t.cg ^= t.aP;
		t.cg &= ~t.K;
		t.cg ^= t.cy;
		t.cc ^= t.cg;
		t.cg = t.be & ~t.aV;
		t.cg ^= t.W;
		t.cg &= t.K;
		t.cg ^= t.aP;
		t.bR ^= t.cg;
		t.bR |= t.bK;
		t.bR ^= t.s;
		// f is changed a second time in this call, and the long run below derives scratch values
		// from it together with Z, ae, aG and v.
		t.f ^= t.bR;
		t.bR = t.f & ~t.aG;
		t.s = t.f & ~t.ae;
		t.cg = t.f & ~t.s;
		t.cg = t.Z & ~t.cg;
		t.ck ^= t.s;
		t.W = t.s ^ t.Z;
		t.cy = t.Z & t.s;
		t.bM = t.Z & t.s;
		t.bh = t.f & ~t.aG;
		t.bh ^= t.v;
		t.cA = t.f & ~t.v;
		t.aS = t.f ^ t.v;
		t.cC = t.aG | t.aS;
		// ~aG & aS is the same as aS & ~aG, so bA and ba start equal and differ only through later
		// steps.
		t.bA = ~t.aG & t.aS;
		t.af = t.aG | t.aS;
		t.ba = ~t.aG & t.aS;
		t.a = t.Z & t.f;
		t.cx = t.Z & ~t.f;
		t.bY = t.aG | t.f;
		t.bY ^= t.aS;
		t.aS = t.v | t.f;
		t.bH = t.aG | t.aS;
		t.aS &= ~t.v;
		t.au = t.aG | t.aS;
		t.bH ^= t.aS;
		t.aS = t.Z & t.f;
		t.bI = t.Z & ~t.f;
		t.t = t.ae | t.f;
		t.ch = t.t ^ t.Z;
		t.cz = t.Z & ~t.t;
		t.cz ^= t.ae;
		t.cB = t.Z & ~t.t;
		t.bL = t.t ^ t.bL;
		t.bL = t.aT & ~t.bL;
		t.t = t.Z & ~t.f;
		t.t ^= t.s;
		t.bk = t.f & t.v;
		t.bO = ~t.bk & t.v;
		t.cC ^= t.bO;
		t.ba ^= t.bO;
		t.aU = t.aG | t.bO;
		t.aU ^= t.bO;
		t.bJ ^= t.bk;
		t.bk = t.ae & ~t.f;
		t.bO = t.Z & ~t.bk;
		t.cg ^= t.bk;
		t.aS ^= t.bk;
		t.bM ^= t.bk;
		t.bv = t.bk | t.f;
		t.cy ^= t.bv;
		t.bO ^= t.bv;
		t.bO = t.aT & t.bO;
		t.bv = t.Z & ~t.bk;
		t.bv ^= t.bk;
		t.as = t.Z & t.bk;
		t.as ^= t.s;
		t.bI ^= t.bk;
		t.cb = t.Z ^ t.bk;
		t.aK = t.Z & t.f;
		t.aK ^= t.ae;
		t.aJ = t.f ^ t.ae;
		t.R = t.Z & t.aJ;
		t.R ^= t.ae;
		t.aO = t.Z ^ t.aJ;
		t.cx ^= t.aJ;
		t.aJ = ~t.f & t.v;
		t.bR ^= t.aJ;
		t.ar = t.f ^ t.aG;
		t.aV = ~t.bC & t.aV;
		// K accumulates the aV, bD, bX and cc terms and is folded into bl, after which K is reused
		// as scratch for aL & ~bl.
		t.K |= t.aV;
		t.K ^= t.bD;
		t.K &= ~t.cF;
		t.bD = t.be & ~t.bC;
		t.bD ^= t.bC;
		t.bX ^= t.bD;
		t.K ^= t.bX;
		t.K &= ~t.bK;
		t.K ^= t.cc;
		t.bl ^= t.K;
		t.K = t.aL & ~t.bl;
		t.cc = t.aL ^ t.bl;
		t.bX = t.bl | t.aL;
		t.bD = t.aL & ~t.bl;
		t.bo = t.bl | t.aL;
		t.bf = t.aL & ~t.bl;
		t.J = t.aL & ~t.bl;
		t.J ^= t.aL;
		t.J &= t.bi;
		t.J = t.bE & ~t.J;
		t.aA = t.bC & ~t.aA;
		t.aA = t.B ^ t.aA;
		t.av = t.aA ^ t.av;
		t.av |= t.M;
		t.av = t.ca ^ t.av;
		// D absorbs av, and the remaining block forms the T-, ab- and L-masked results from the
		// new D, h and at.
		t.D ^= t.av;
		t.av = t.at & ~t.D;
		t.av = t.L ^ t.av;
		t.av |= t.T;
		t.ca = t.cq & ~t.D;
		t.ca = t.cq ^ t.ca;
		t.aA = t.ca & ~t.T;
		t.cA = t.cA & t.D;
		t.cA = t.aU ^ t.cA;
		t.cA = t.L & t.cA;
		t.B = t.D | t.at;
		t.B = t.h ^ t.B;
		t.B = t.T & ~t.B;
		t.bA = t.D & ~t.bA;
		t.bA = t.bH ^ t.bA;
		t.bH = t.aX & ~t.D;
		t.bV = t.D | t.L;
		t.bV = t.L ^ t.bV;
		t.aA = t.bV ^ t.aA;
		t.bS = t.bV ^ t.bS;
		t.bS = t.ab & ~t.bS;
		t.bS = t.aA ^ t.bS;
		t.bV = t.bV & ~t.T;
		t.aA = t.D | t.h;
		t.bg = t.T & ~t.aA;
		t.bg = t.aX ^ t.bg;
		t.bg = t.ab & t.bg;
		t.n = t.T & ~t.aA;
		t.n = t.bH ^ t.n;
		t.bg = t.n ^ t.bg;
		t.aA = t.T & ~t.aA;
		t.aA = t.L ^ t.aA;
		t.aA = t.ab & ~t.aA;
		t.aq = t.D | t.aq;
		t.aq = t.at ^ t.aq;
		t.bx = t.aq ^ t.bx;
		t.aA = t.bx ^ t.aA;
		t.bx = t.ct ^ t.D;
		t.bV = t.bx ^ t.bV;
		t.cC = t.cC & ~t.D;
		t.cC = t.aU ^ t.cC;
		t.cC = t.L & ~t.cC;
		t.aU = t.aQ & ~t.D;
		t.aU = t.cq ^ t.aU;
		t.aY = t.aU ^ t.aY;
		t.aY = t.ab & t.aY;
		t.av ^= t.aU;
		t.aQ = t.aQ & ~t.D;
		t.aQ = t.T & ~t.aQ;
		t.aQ ^= t.bx;
		t.bh = t.D & t.bh;
		t.bh = t.ar ^ t.bh;
		t.ar = t.T | t.D;
		t.aY ^= t.ar;
		t.af = t.D | t.af;
		t.af = t.aJ ^ t.af;
		t.af = t.L & t.af;
		t.af = t.bh ^ t.af;
		t.aJ = t.D & t.aJ;
		t.aJ = t.au ^ t.aJ;
		t.aJ = t.L & ~t.aJ;
		t.aJ = t.bA ^ t.aJ;
		t.bA = t.cq & ~t.D;
		t.bA = t.ct ^ t.bA;
		t.bA = t.bA & ~t.T;
		t.bA = t.ca ^ t.bA;
		t.bA = t.ab & ~t.bA;
		t.bR = t.D & t.bR;
		t.bR = t.bY ^ t.bR;
		t.cC = t.bR ^ t.cC;
		t.ba = t.D & ~t.ba;
		t.ba = t.bJ ^ t.ba;
		t.cA = t.ba ^ t.cA;
		t.ba = t.at & ~t.D;
		t.ba = t.aX ^ t.ba;
		t.ba = t.ba & ~t.T;
		t.ba = t.bx ^ t.ba;
		t.bA = t.ba ^ t.bA;
		t.ct = t.D | t.ct;
		t.ct = t.at ^ t.ct;
		t.B = t.ct ^ t.B;
		t.B = t.ab & ~t.B;
		t.B = t.bV ^ t.B;
		t.bV = t.h & ~t.D;
		t.bV = t.h ^ t.bV;
		t.bV = t.bV & ~t.T;
		t.bV ^= t.D;
		t.bV = t.ab & t.bV;
		t.bV = t.av ^ t.bV;
		t.cq = t.cq & ~t.D;
		t.cq &= t.T;
		t.cq = t.ab & ~t.cq;
		t.cq ^= t.aQ;
		t.aQ = t.aP & ~t.bC;
		t.aQ = t.be & t.aQ;
		t.cD ^= t.aQ;
		t.cD |= t.cF;
		t.cD ^= t.aV;
		t.cD &= ~t.bK;
		t.aw = t.aQ ^ t.aw;
		t.aw |= t.cF;
		t.aw ^= t.aH;
		t.cD ^= t.aw;
		// x receives the final cD chain, which combines the aQ, aV, bK and aw terms built just
		// above.
		t.x = t.cD ^ t.x;
		// This step runs last, so every earlier read of aN in this call saw the bY ^ f value set
		// before, not this H-masked result.
		t.aN = ~t.aN & t.H;
	}

    /**
     * The shared state object. It is assigned only in the constructor and is changed in place by
     * every transform call.
     */
    private zzca state;
}
