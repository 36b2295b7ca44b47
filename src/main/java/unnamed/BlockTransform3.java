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
		// Every step below reads and writes the state's fields, so the line order carries meaning.
		// Many fields act as scratch registers that are overwritten and read again later, and
		// swapping two lines would feed a different value forward.
		state.b = state.A & state.ao;
		state.b ^= state.bJ;
		state.b |= state.Q;
		state.b &= ~state.bu;
		state.cv = state.A & ~state.e;
		state.cv ^= state.Y;
		state.bO ^= state.cv;
		state.b ^= state.bO;
		// The cz on the right is still the value the field had on entry to the call, and it is
		// lost after this line.
		state.cz = state.A & ~state.cz;
		state.cz ^= state.cC;
		state.bI ^= state.cz;
		state.cs ^= state.bI;
		// bI is recycled as scratch only after the previous line has folded its former value into
		// cs.
		state.bI = state.A & ~state.e;
		state.bI ^= state.ao;
		state.aW ^= state.bI;
		state.bS ^= state.aW;
		state.aW = state.A & ~state.Y;
		state.S ^= state.aW;
		state.am ^= state.S;
		state.bJ = state.A & state.bJ;
		state.bJ ^= state.cy;
		state.cm ^= state.bJ;
		// bJ is narrowed by Q only after cm has absorbed the unmasked value on the line above.
		state.bJ = state.Q & state.bJ;
		state.bJ ^= state.at;
		state.cE ^= state.A;
		state.cE = state.Q & ~state.cE;
		state.cE ^= state.bx;
		state.cE |= state.bu;
		state.cE ^= state.cm;
		// by, aX and aE accumulate into one another and finally into f. Every later read of f in
		// this call sees this updated value, not the entry value.
		state.by ^= state.bs;
		state.aX ^= state.by;
		state.aE ^= state.aX;
		state.f ^= state.aE;
		// The following block rebuilds aE, aX, by, bs, cm, bx, at and cy as temporaries from v, f
		// and L. For example, v=0101 and f=0011 make aE 0111 here, and by becomes 0010, which is f
		// & ~v.
		state.aE = state.v | state.f;
		state.aX = state.L | state.aE;
		state.by = state.aE & ~state.v;
		state.aE = state.aE & ~state.L;
		state.aE ^= state.f;
		state.bs = state.f & state.v;
		state.cm = state.L | state.bs;
		state.cm ^= state.by;
		state.cj ^= state.cm;
		state.by = state.L | state.bs;
		state.by ^= state.bs;
		state.bx = state.bs & ~state.L;
		state.at = state.L | state.bs;
		state.at = state.D & state.at;
		state.cy = state.bs & ~state.L;
		state.cy ^= state.bs;
		state.cy = state.D & ~state.cy;
		state.bs = state.bY & ~state.f;
		state.X ^= state.bs;
		state.X = state.br | state.X;
		state.S = state.H & ~state.bs;
		state.S ^= state.bs;
		state.S = state.S & ~state.br;
		state.aW = state.H & ~state.bs;
		state.aW ^= state.f;
		state.X ^= state.aW;
		state.aW = state.H & ~state.bs;
		state.bI = state.f | state.bs;
		state.ao = state.bI & ~state.br;
		state.C ^= state.bI;
		state.cz = state.bI ^ state.H;
		state.bI = state.H & state.bI;
		state.bI ^= state.bs;
		state.cC = state.bI & ~state.br;
		state.bO = state.H & ~state.f;
		state.cv = state.br | state.bO;
		state.cv ^= state.cz;
		state.cv = state.Z | state.cv;
		// The value f ^ v held in cz is shared by the aa, ck, aX and by expressions below. Each of
		// them is further masked by D and aG.
		state.cz = state.f ^ state.v;
		state.aa = state.cz & ~state.L;
		state.aa ^= state.f;
		state.ck = state.D & ~state.cz;
		state.ck ^= state.aE;
		state.ck = state.aG & ~state.ck;
		state.aX ^= state.cz;
		state.aX = state.D & ~state.aX;
		state.aX ^= state.aa;
		state.aa = state.cz & ~state.L;
		state.aa ^= state.v;
		state.aE = state.D & ~state.aa;
		state.aE ^= state.f;
		state.aE = state.aG & state.aE;
		state.aE ^= state.cj;
		state.aa = state.D & ~state.aa;
		state.aa ^= state.by;
		state.aa = state.aG & ~state.aa;
		state.by = state.D & ~state.cz;
		state.by ^= state.cm;
		state.by = state.aG & state.by;
		state.by ^= state.aX;
		state.aX = state.br | state.by;
		state.by &= state.br;
		state.bx ^= state.cz;
		state.cy ^= state.bx;
		state.ck ^= state.cy;
		state.cy = state.br | state.ck;
		state.cy ^= state.aE;
		// be is updated first, so cy takes aP XORed with the new be rather than the entry value.
		state.be ^= state.cy;
		state.cy = state.aP ^ state.be;
		state.ck &= state.br;
		state.ck ^= state.aE;
		// ci changes here, and the updates through aF that follow combine M, g, ag and others with
		// this new ci.
		state.ci ^= state.ck;
		state.bp &= state.ci;
		state.bp ^= state.bB;
		state.P ^= state.bp;
		state.bp = state.M ^ state.ci;
		state.bB = state.ci & state.M;
		state.g = state.ci & ~state.g;
		state.g ^= state.cr;
		state.aG ^= state.g;
		state.g = state.M & ~state.ci;
		state.cr = state.M & ~state.ci;
		state.ag = state.ci & ~state.ag;
		state.ag ^= state.cq;
		state.F ^= state.ag;
		state.ag = state.M & state.ci;
		state.aF &= ~state.ci;
		state.aF ^= state.cq;
		state.aF ^= state.bY;
		state.at ^= state.bx;
		state.aa ^= state.at;
		state.aX ^= state.aa;
		state.I ^= state.aX;
		state.bS &= state.I;
		state.bS ^= state.aq;
		state.cf ^= state.bS;
		state.cs &= state.I;
		state.cs ^= state.cE;
		state.h ^= state.cs;
		state.am = state.I & ~state.am;
		state.am ^= state.aw;
		state.V ^= state.am;
		// am, aw, cs and cE all start as the same V & F. They diverge only through the separate
		// XOR and mask steps applied to each further down.
		state.am = state.V & state.F;
		state.aw = state.V & state.F;
		state.cs = state.V & state.F;
		state.cE = state.V & state.F;
		state.bJ = state.I & ~state.bJ;
		state.bJ ^= state.b;
		state.v ^= state.bJ;
		state.bJ = state.aG | state.v;
		state.by ^= state.aa;
		// bT is updated once, and the run of updates below masks many fields with the new bT,
		// mostly gating the result by c.
		state.bT ^= state.by;
		state.bk &= state.bT;
		state.bk ^= state.cp;
		state.ai &= state.bT;
		state.ai ^= state.aT;
		state.ai &= ~state.c;
		state.ai ^= state.bk;
		state.bk = state.bT & ~state.aD;
		state.bk ^= state.ct;
		state.bk |= state.c;
		state.ct = state.bT & ~state.bM;
		state.ct ^= state.t;
		state.ct |= state.c;
		state.aQ = state.bT & ~state.aQ;
		state.aQ ^= state.bM;
		state.aQ = state.c & state.aQ;
		state.ae &= state.bT;
		state.ae ^= state.O;
		state.cp |= state.bT;
		state.cp ^= state.aD;
		state.bk ^= state.cp;
		state.aQ ^= state.cp;
		state.aY ^= state.bT;
		state.ct ^= state.aY;
		state.cl &= state.bT;
		state.cl ^= state.aT;
		state.cl |= state.c;
		state.cl ^= state.ae;
		state.ae = state.t & ~state.bT;
		state.ae |= state.c;
		state.aT = state.bT & ~state.aT;
		state.aT ^= state.aR;
		state.ae ^= state.aT;
		state.aT = state.bT & ~state.y;
		state.aT ^= state.au;
		state.aT = state.aT & ~state.c;
		state.t ^= state.bT;
		state.aT ^= state.t;
		state.bG = state.bT & ~state.bG;
		state.bG ^= state.cc;
		state.bG |= state.c;
		state.cB &= state.bT;
		state.cB ^= state.cD;
		state.bG ^= state.cB;
		// cB and cD both start from H & ~f, using f as updated earlier in this call.
		state.cB = state.H & ~state.f;
		state.cD = state.H & ~state.f;
		state.cD ^= state.bs;
		state.cD = state.cD & ~state.br;
		state.cc = state.bY | state.f;
		state.t = state.H & ~state.cc;
		state.au = state.H & ~state.cc;
		state.au ^= state.bs;
		state.bs = state.H & ~state.cc;
		state.bs ^= state.cc;
		state.cc = state.bY & state.f;
		state.aR = state.f & ~state.bY;
		state.cD ^= state.aR;
		state.cD |= state.Z;
		state.cD ^= state.X;
		state.X = state.H & ~state.aR;
		state.X ^= state.aR;
		state.X = state.br & ~state.X;
		state.X ^= state.bO;
		state.X |= state.Z;
		state.bO = state.f & ~state.aR;
		state.aY = state.br | state.bO;
		state.aN ^= state.bO;
		state.cv ^= state.aN;
		state.aN = state.H & state.aR;
		state.aN ^= state.aR;
		state.cp = state.aN & state.br;
		state.cp ^= state.bO;
		state.cp |= state.Z;
		state.ao ^= state.aN;
		state.ao |= state.Z;
		state.bO = state.br | state.aN;
		state.bO ^= state.bI;
		state.cp ^= state.bO;
		state.aY ^= state.aN;
		state.aY &= ~state.Z;
		state.aN = state.bY ^ state.f;
		state.aW ^= state.aN;
		state.aW = state.aW & ~state.br;
		state.aW ^= state.bs;
		state.aY ^= state.aW;
		state.aY = state.bt & ~state.aY;
		state.aY ^= state.cp;
		// bF collects the Z- and bt-gated result. From here until N is updated, most steps combine
		// bF with A, I, k, bb and c.
		state.bF ^= state.aY;
		state.aY = state.A & state.bF;
		state.aY = state.aY & ~state.I;
		state.aY |= state.bb;
		state.cp = state.k ^ state.bF;
		state.aW = state.A & state.cp;
		state.bs = state.cp ^ state.A;
		state.bO = state.k & ~state.bF;
		state.bI = state.A & state.bO;
		state.bI ^= state.k;
		state.aD = state.bI | state.I;
		state.aD ^= state.k;
		state.aD |= state.bb;
		state.bM = state.A & state.bO;
		state.by = state.I & ~state.bM;
		state.by ^= state.k;
		state.aa = state.I & ~state.bM;
		state.aa ^= state.cp;
		state.bM = state.I & state.bM;
		state.bM = state.A ^ state.bM;
		state.bM = state.bM & ~state.bb;
		state.bM ^= state.aa;
		state.aa = state.A & ~state.bO;
		state.aa ^= state.bF;
		state.b = state.A & ~state.bF;
		state.b ^= state.bF;
		state.bS = state.b & ~state.I;
		state.bS ^= state.A;
		state.bS |= state.bb;
		state.b = state.b & ~state.I;
		state.ct = state.bF & ~state.ct;
		state.ct ^= state.aQ;
		state.L ^= state.ct;
		// These lines derive six masks from h and L. aq = L & ~(h & L) reduces to L & ~h, the same
		// bits as aX, and bx = (h | L) & ~L reduces to h & ~L, the same bits as cq. For example,
		// h=1100 and L=1010 give aq = aX = 0010 and bx = cq = 0100.
		state.ct = state.h ^ state.L;
		state.aQ = state.h & state.L;
		state.aq = state.L & ~state.aQ;
		state.aX = state.L & ~state.h;
		state.at = state.h | state.L;
		state.bx = state.at & ~state.L;
		state.cq = state.h & ~state.L;
		state.cl = state.bF & ~state.cl;
		state.cl ^= state.bk;
		state.aL ^= state.cl;
		state.cl = state.bF & state.k;
		state.cl = state.A & state.cl;
		state.cl ^= state.bO;
		state.cl = state.I & state.cl;
		state.bk = state.k | state.bF;
		state.ck = state.A & ~state.bk;
		state.ck ^= state.bO;
		state.ck = state.ck & ~state.I;
		state.bO = state.bk ^ state.A;
		state.cl ^= state.bO;
		state.aD ^= state.cl;
		state.aW ^= state.bk;
		state.aW |= state.I;
		state.aW ^= state.bI;
		state.ai = state.bF & ~state.ai;
		state.ai ^= state.bG;
		state.ap ^= state.ai;
		state.ai = state.A & ~state.bF;
		state.ai = state.I & ~state.ai;
		state.bG = state.A & state.bF;
		state.bG ^= state.cp;
		state.bG |= state.I;
		state.bG ^= state.k;
		state.bG = state.bG & ~state.bb;
		state.bG ^= state.aW;
		state.bG = state.c & ~state.bG;
		state.bG ^= state.aD;
		state.bE ^= state.bG;
		state.aT = state.bF & ~state.aT;
		state.aT ^= state.ae;
		state.p ^= state.aT;
		state.aT = state.bF & ~state.k;
		state.ae = state.bF & ~state.aT;
		state.ae = state.I & ~state.ae;
		state.ae |= state.bb;
		state.ae ^= state.by;
		state.ae = state.c & ~state.ae;
		state.b ^= state.aT;
		state.b |= state.bb;
		state.b ^= state.ck;
		state.b = state.c & state.b;
		state.b ^= state.bM;
		// N is updated here, and the long run below mixes it with F, V, aL, h and p into the cz,
		// by, bM, aw and cm families.
		state.N ^= state.b;
		state.b = state.N & state.F;
		state.bM = state.V & state.b;
		state.bM ^= state.N;
		state.bM = state.aL & ~state.bM;
		state.ck = state.V & state.b;
		state.by = state.V & ~state.N;
		state.by ^= state.F;
		state.by |= state.aL;
		state.bG = state.N & state.h;
		state.aD = state.h & ~state.bG;
		state.cE ^= state.N;
		state.aW = state.V & ~state.N;
		state.cp = state.N & ~state.h;
		state.cl = state.F ^ state.N;
		state.bO = state.V & ~state.cl;
		state.bO ^= state.F;
		state.bO = state.aL & state.bO;
		state.bO ^= state.N;
		state.aE = state.V & ~state.cl;
		state.aE ^= state.b;
		state.aE = state.aE & ~state.aL;
		state.cz = state.V & state.cl;
		state.cm = state.V & state.cl;
		state.aw ^= state.cl;
		state.aw = state.aw & ~state.aL;
		state.cj = state.V & ~state.cl;
		state.cu = state.N & state.p;
		state.cA = state.F | state.N;
		state.aW ^= state.cA;
		state.bh = state.aW | state.aL;
		state.bh ^= state.cm;
		state.bM ^= state.aW;
		state.cA = state.V & ~state.cA;
		state.cA ^= state.b;
		state.aw ^= state.cA;
		state.cA = state.aL & state.cA;
		state.b = state.h & ~state.N;
		state.aW = state.F & ~state.N;
		state.cz ^= state.aW;
		state.by ^= state.cz;
		state.cz = state.aW | state.aL;
		state.cw = state.V & ~state.aW;
		state.cs ^= state.aW;
		state.aV = state.cs & ~state.aL;
		state.aV ^= state.cE;
		state.cs = state.cs & ~state.aL;
		state.cs ^= state.F;
		state.aW = state.aW | state.N;
		state.ch = state.V & state.aW;
		state.ch = state.ch & ~state.aL;
		state.cj ^= state.aW;
		state.cj = state.aL & state.cj;
		state.cj ^= state.cm;
		state.cm = state.V & state.aW;
		state.cm ^= state.aW;
		state.cm = state.cm & ~state.aL;
		state.cm ^= state.cE;
		// cE was consumed by aV and cm above, so it can now be reassigned to N | h without
		// affecting them.
		state.cE = state.N | state.h;
		state.aW = state.cE & ~state.h;
		state.bj = state.p | state.aW;
		state.bZ = state.N & ~state.F;
		state.ck = state.bZ ^ state.ck;
		state.cA ^= state.ck;
		state.ck = state.ck & ~state.aL;
		state.ck ^= state.N;
		state.cw ^= state.bZ;
		state.cz ^= state.cw;
		state.cw = state.V & state.bZ;
		state.cw ^= state.cl;
		state.ch ^= state.cw;
		state.am ^= state.bZ;
		state.cw = state.am & ~state.aL;
		state.cw ^= state.bZ;
		state.am = state.am & ~state.aL;
		state.am ^= state.V;
		state.bZ = state.N ^ state.h;
		state.cl = state.A & state.aT;
		state.ai ^= state.cl;
		state.ai = state.ai & ~state.bb;
		state.cl = state.I & ~state.aT;
		state.cl ^= state.bs;
		state.ai ^= state.cl;
		state.ae ^= state.ai;
		state.ae ^= state.H;
		state.aT = state.A & ~state.aT;
		state.aT ^= state.bk;
		state.bk = state.I & ~state.aT;
		state.bk ^= state.aa;
		state.bS ^= state.bk;
		state.bS = state.c & ~state.bS;
		state.aT = state.I & state.aT;
		state.aT ^= state.bI;
		state.aY ^= state.aT;
		state.bS ^= state.aY;
		// T absorbs the c-gated bS chain, and bS and aY are then reset to h & T.
		state.T ^= state.bS;
		state.bS = state.h & state.T;
		state.aY = state.h & state.T;
		state.bx = state.T & ~state.bx;
		state.t ^= state.aN;
		state.cC ^= state.t;
		state.cB ^= state.aN;
		state.S ^= state.cB;
		state.X ^= state.S;
		state.S = state.H & ~state.aN;
		state.S ^= state.bY;
		state.S = state.S & ~state.Z;
		state.S ^= state.au;
		state.S = state.bt & ~state.S;
		state.S ^= state.X;
		state.u ^= state.S;
		// The OR followed by & ~e reduces to u & ~e. With e=0110 and u=0011, e | u is 0111 and
		// removing e leaves 0001.
		state.S = state.e | state.u;
		state.S = state.S & ~state.e;
		// X, au, bY and cB all start as K | S and are then steered apart by different XORs and bK
		// or m masks.
		state.X = state.K | state.S;
		state.X ^= state.e;
		state.au = state.K | state.S;
		state.bY = state.K | state.S;
		state.cB = state.K | state.S;
		state.t = state.e & ~state.u;
		state.t = state.t & ~state.K;
		state.t ^= state.S;
		state.t = state.bK & ~state.t;
		state.S = state.u & state.e;
		state.aT = state.e & ~state.S;
		state.bI = state.K | state.aT;
		state.bI ^= state.S;
		state.S = state.u & ~state.e;
		state.au ^= state.S;
		state.au = state.bK & ~state.au;
		state.bk = state.S & ~state.K;
		state.bk = state.bK & ~state.bk;
		state.S = state.S & ~state.K;
		state.S ^= state.aT;
		state.au ^= state.S;
		state.bk ^= state.S;
		state.S = state.bK & state.u;
		state.aT = state.u ^ state.e;
		state.bY ^= state.aT;
		state.S ^= state.bY;
		state.bY = state.bK & state.aT;
		state.bY ^= state.X;
		state.bY &= state.m;
		state.X = state.K | state.aT;
		state.X ^= state.u;
		state.t ^= state.X;
		state.bY ^= state.t;
		state.t = state.bu & ~state.bY;
		state.bY &= ~state.bu;
		state.X = state.K | state.aT;
		state.X ^= state.e;
		state.aa = state.bK & ~state.X;
		state.aa ^= state.cB;
		state.aa &= state.m;
		state.aa ^= state.au;
		state.t ^= state.aa;
		// al receives the combined t result, and the following updates gate cw, bM, aV, cs, aE,
		// bh, cA and am by al.
		state.al ^= state.t;
		state.cw &= state.al;
		state.cw ^= state.ck;
		state.bM &= state.al;
		state.bM ^= state.cz;
		state.aV = state.al & ~state.aV;
		state.aV ^= state.cm;
		state.cs = state.al & ~state.cs;
		state.cs ^= state.ch;
		state.aE = state.al & ~state.aE;
		state.aE ^= state.aw;
		state.bh &= state.al;
		state.bh ^= state.cj;
		state.cA = state.al & ~state.cA;
		state.cA ^= state.by;
		state.am &= state.al;
		state.am ^= state.bO;
		state.bY ^= state.aa;
		state.ab ^= state.bY;
		state.X = state.bK & ~state.X;
		state.X ^= state.e;
		state.X = state.m & ~state.X;
		state.X ^= state.S;
		state.aT = state.bK & state.aT;
		state.aT ^= state.bI;
		state.aT &= state.m;
		state.aT ^= state.bk;
		state.bk = state.bu & ~state.aT;
		state.bk ^= state.X;
		// l absorbs bk, and the P and bE combinations that follow depend on this new l.
		state.l ^= state.bk;
		state.bk = state.l & ~state.P;
		state.bk ^= state.P;
		state.bI = state.l & state.P;
		state.S = state.l & state.P;
		state.S ^= state.P;
		state.bY = state.S & ~state.bE;
		state.bY ^= state.bI;
		state.S &= ~state.bE;
		state.bI = state.l & ~state.P;
		state.aT &= ~state.bu;
		state.aT ^= state.X;
		state.aT ^= state.bt;
		// X | aF with X = aT & ~aF equals aT | aF, the same bits as bO on the next line. Likewise,
		// by and cj hold identical values until cj is XORed with cm.
		state.X = state.aT & ~state.aF;
		state.aa = state.X | state.aF;
		state.bO = state.aT | state.aF;
		state.by = state.ap | state.bO;
		state.cj = state.ap | state.bO;
		state.aw = state.aT ^ state.aF;
		state.ch = state.aF & state.aT;
		state.cm = state.aF & ~state.aT;
		state.cj ^= state.cm;
		state.cz = state.aF & ~state.cm;
		state.ck = state.H & state.aN;
		state.ck = state.cc ^ state.ck;
		state.bv ^= state.ck;
		state.bv = state.bv & ~state.Z;
		state.bv = state.cC ^ state.bv;
		state.bv = state.bt & state.bv;
		state.bv = state.cD ^ state.bv;
		// bC takes the bt-gated result, and most of the next block mixes bC with E, M, K, cF and
		// be.
		state.bC ^= state.bv;
		state.bv = state.a ^ state.bC;
		state.cD = state.K | state.bC;
		state.cC = state.bC & ~state.W;
		state.cC = state.bL ^ state.cC;
		state.cC = state.E | state.cC;
		state.ck = state.ba & ~state.bC;
		state.ck = state.cF ^ state.ck;
		state.ck = state.E | state.ck;
		state.ca = state.bC & ~state.ca;
		state.ca = state.d ^ state.ca;
		state.cC ^= state.ca;
		state.ca = state.bC & state.o;
		state.ca = state.s ^ state.ca;
		state.ca = state.E | state.ca;
		state.ca ^= state.bv;
		state.bL = state.bC & ~state.bL;
		state.bL ^= state.W;
		state.bL = state.E | state.bL;
		state.W = state.bC & state.ba;
		state.W ^= state.ba;
		state.bv = state.W & ~state.E;
		state.bv ^= state.W;
		state.bv |= state.M;
		state.W = state.bC & ~state.aP;
		state.s = state.be & state.W;
		state.d = state.W ^ state.be;
		state.d = state.d & state.K;
		state.d = state.d & ~state.cF;
		state.cc = state.W & state.K;
		state.cg = state.bC & ~state.cg;
		state.cg = state.bH ^ state.cg;
		state.r ^= state.cg;
		state.bv ^= state.r;
		// bi is updated, and the following lines combine it with P, l and bE into bI, au, bs, bv,
		// t and related fields.
		state.bi ^= state.bv;
		state.bv = state.P ^ state.bi;
		state.r = state.bv ^ state.l;
		state.r |= state.bE;
		state.cg = state.l & ~state.bv;
		state.bH = state.l & ~state.bv;
		state.bH ^= state.bv;
		state.bH |= state.bE;
		state.t = state.bi & ~state.P;
		state.bI ^= state.t;
		state.bI &= state.bE;
		state.bI ^= state.bk;
		state.au = state.bi & ~state.t;
		state.au = state.l & ~state.au;
		state.au ^= state.t;
		state.au |= state.bE;
		state.cB = state.l & state.t;
		state.cB = state.cB & ~state.bE;
		state.ai = state.t & ~state.bE;
		state.ai ^= state.l;
		state.cl = state.t ^ state.l;
		state.bs = state.cl | state.bE;
		state.bs ^= state.bk;
		state.bk = state.l & ~state.t;
		state.bk ^= state.bv;
		state.bv = state.bk | state.bE;
		state.bk ^= state.bE;
		state.i = state.P & ~state.bi;
		state.cg ^= state.i;
		state.S ^= state.cg;
		state.cg = state.bi | state.i;
		state.aH = state.l & state.cg;
		state.aH ^= state.i;
		state.cx = state.bE & state.cg;
		state.cx ^= state.cl;
		state.cl = state.l & state.cg;
		state.cl ^= state.t;
		state.cl ^= state.bE;
		state.ce = state.l & state.cg;
		state.ce ^= state.bi;
		state.ce |= state.bE;
		state.i = state.l & state.i;
		state.i ^= state.t;
		state.ce ^= state.i;
		state.i = state.l & state.bi;
		state.au ^= state.i;
		state.i = state.l & state.bi;
		state.t = state.P & state.bi;
		state.i ^= state.t;
		state.bH ^= state.i;
		state.t ^= state.l;
		state.bv ^= state.t;
		state.t = state.bi | state.P;
		state.t = state.l & ~state.t;
		state.t ^= state.cg;
		state.t &= ~state.bE;
		state.t ^= state.aH;
		state.aS = state.bC & ~state.aS;
		state.aS ^= state.aU;
		state.aS &= ~state.E;
		state.aU = state.aP ^ state.bC;
		state.cc ^= state.aU;
		state.cc |= state.cF;
		state.aH = state.be & state.bC;
		state.cg = state.aP & state.bC;
		state.aH ^= state.cg;
		state.aH |= state.K;
		state.i = state.be & ~state.cg;
		state.i ^= state.cg;
		state.i &= ~state.cF;
		state.bX = state.be & ~state.cg;
		state.bX ^= state.W;
		state.bX &= ~state.K;
		state.bD = state.be & ~state.cg;
		state.bD ^= state.bC;
		state.bX ^= state.bD;
		state.d ^= state.bX;
		state.d |= state.bK;
		state.bX = state.be & state.cg;
		state.bX ^= state.W;
		state.bX &= ~state.K;
		state.bD = state.bC & ~state.cg;
		state.bD = state.be & ~state.bD;
		state.bU = state.be & state.cg;
		state.bU |= state.K;
		state.bU ^= state.aU;
		state.i ^= state.bU;
		state.d ^= state.i;
		// bn absorbs d, and the block after it builds the ap-masked values from bn, aT, aF and cm.
		state.bn ^= state.d;
		state.aa &= state.bn;
		state.aa ^= state.cm;
		state.aa |= state.ap;
		state.d = state.bn & ~state.cm;
		state.d ^= state.cm;
		state.i = state.ap | state.d;
		state.bU = state.bn & ~state.cm;
		state.aU = state.bn & state.cm;
		state.aU ^= state.aF;
		state.au = state.bn & state.au;
		state.au ^= state.bv;
		state.bv = state.bn & state.aT;
		state.bv ^= state.aw;
		state.bQ = state.ap | state.bv;
		state.bw = state.ap | state.bv;
		state.an = state.bn & state.aw;
		state.by = state.an ^ state.by;
		state.an = state.bn & state.X;
		state.bN = state.bn & state.aT;
		state.bN = state.bN & ~state.ap;
		state.bN = state.aU ^ state.bN;
		state.r = state.bn & ~state.r;
		state.r ^= state.ai;
		state.r = state.cf & state.r;
		state.X = state.X ^ state.bn;
		state.X = state.ap | state.X;
		state.X = state.d ^ state.X;
		state.d = state.bn & state.cm;
		state.d = state.cm ^ state.d;
		state.d = state.d & ~state.ap;
		state.ai = state.ap & ~state.bn;
		state.cm = state.bn & state.cm;
		state.cm = state.aT ^ state.cm;
		state.cm = state.ap | state.cm;
		state.aU = state.bn & ~state.aT;
		state.aU = state.aF ^ state.aU;
		state.aM = state.aU & state.ap;
		state.aM = state.bv ^ state.aM;
		state.bw = state.aU ^ state.bw;
		state.ch = state.bn & state.ch;
		state.ch = state.bO ^ state.ch;
		state.bQ = state.ch ^ state.bQ;
		state.ch = state.bn & ~state.aF;
		state.ch = state.aT ^ state.ch;
		state.cm = state.ch ^ state.cm;
		state.ce = state.bn & ~state.ce;
		state.ce = state.t ^ state.ce;
		state.ch = state.bn & ~state.aT;
		state.ch = state.bO ^ state.ch;
		state.cB = state.bn & ~state.cB;
		state.cB = state.bk ^ state.cB;
		state.r = state.cB ^ state.r;
		state.o = state.r ^ state.o;
		state.r = state.bn & ~state.aw;
		state.r = state.cz ^ state.r;
		state.r = state.ap | state.r;
		state.r = state.ch ^ state.r;
		state.ch = state.bn & state.aT;
		state.ch = state.aT ^ state.ch;
		state.i = state.ch ^ state.i;
		state.cl |= state.bn;
		state.cl = state.t ^ state.cl;
		state.bH = state.bn & ~state.bH;
		state.bH ^= state.bI;
		state.bH &= state.cf;
		state.bH ^= state.au;
		state.bb = state.bH ^ state.bb;
		state.S = state.bn & state.S;
		state.S = state.bY ^ state.S;
		state.S = state.cf & ~state.S;
		state.S = state.ce ^ state.S;
		state.S ^= state.ay;
		// ce keeps the bitwise complement of the freshly updated S, so both polarities are stored
		// in the state. cl, cs, aE and cw follow the same pattern further down.
		state.ce = ~state.S;
		state.bs = state.bn & ~state.bs;
		state.bs = state.cx ^ state.bs;
		state.bs = state.cf & ~state.bs;
		state.bs = state.cl ^ state.bs;
		state.bs ^= state.K;
		state.cl = ~state.bs;
		state.aw = state.aw ^ state.bn;
		state.aa = state.aw ^ state.aa;
		state.bR &= state.bC;
		state.bR ^= state.cF;
		state.bL = state.bR ^ state.bL;
		state.bL |= state.M;
		state.bR = state.be & state.bC;
		state.bR = state.bC ^ state.bR;
		state.bR = state.bR & ~state.K;
		state.bR = state.aP ^ state.bR;
		state.bR |= state.cF;
		state.aw = state.be & ~state.bC;
		state.aw = state.aw & ~state.K;
		state.a = state.bC & ~state.a;
		state.a = state.B ^ state.a;
		state.ck = state.a ^ state.ck;
		state.bL = state.ck ^ state.bL;
		// Z receives the M-gated bL chain, and bL and ck are then reset from Z & ~ae.
		state.Z ^= state.bL;
		state.bL = state.Z & ~state.ae;
		state.ck = state.Z & ~state.ae;
		state.av = state.bC & ~state.av;
		state.av = state.ba ^ state.av;
		state.av = state.av & ~state.E;
		state.bA = state.bC & ~state.bA;
		state.bA = state.af ^ state.bA;
		state.aS = state.bA ^ state.aS;
		state.aS = state.aS & ~state.M;
		state.aS = state.cC ^ state.aS;
		// ad is updated once, and its new value gates the updates to bu, am, aI and k that follow.
		state.ad ^= state.aS;
		state.cs = state.ad & ~state.cs;
		state.cs = state.cA ^ state.cs;
		state.bu ^= state.cs;
		state.cs = ~state.bu;
		state.am = state.ad & state.am;
		state.am = state.aE ^ state.am;
		state.am ^= state.cF;
		state.aE = ~state.am;
		state.cw = state.ad & ~state.cw;
		state.cw ^= state.bh;
		state.aI ^= state.cw;
		state.cw = ~state.aI;
		state.aV = state.ad & state.aV;
		state.aV = state.bM ^ state.aV;
		state.k ^= state.aV;
		state.aV = state.bC ^ state.be;
		state.aH ^= state.aV;
		state.aV = state.aP | state.bC;
		state.bM = state.be & ~state.aV;
		state.bM ^= state.cg;
		state.cg = state.be & state.aV;
		state.cg ^= state.aV;
		state.cg |= state.K;
		state.cg ^= state.bM;
		state.s ^= state.aV;
		state.s &= ~state.cF;
		state.s ^= state.cg;
		state.cg = state.be & ~state.aV;
		state.cg ^= state.aP;
		state.cg &= ~state.K;
		state.cg ^= state.cy;
		state.cc ^= state.cg;
		state.cg = state.be & ~state.aV;
		state.cg ^= state.W;
		state.cg &= state.K;
		state.cg ^= state.aP;
		state.bR ^= state.cg;
		state.bR |= state.bK;
		state.bR ^= state.s;
		// f is changed a second time in this call, and the long run below derives scratch values
		// from it together with Z, ae, aG and v.
		state.f ^= state.bR;
		state.bR = state.f & ~state.aG;
		state.s = state.f & ~state.ae;
		state.cg = state.f & ~state.s;
		state.cg = state.Z & ~state.cg;
		state.ck ^= state.s;
		state.W = state.s ^ state.Z;
		state.cy = state.Z & state.s;
		state.bM = state.Z & state.s;
		state.bh = state.f & ~state.aG;
		state.bh ^= state.v;
		state.cA = state.f & ~state.v;
		state.aS = state.f ^ state.v;
		state.cC = state.aG | state.aS;
		// ~aG & aS is the same as aS & ~aG, so bA and ba start equal and differ only through later
		// steps.
		state.bA = ~state.aG & state.aS;
		state.af = state.aG | state.aS;
		state.ba = ~state.aG & state.aS;
		state.a = state.Z & state.f;
		state.cx = state.Z & ~state.f;
		state.bY = state.aG | state.f;
		state.bY ^= state.aS;
		state.aS = state.v | state.f;
		state.bH = state.aG | state.aS;
		state.aS &= ~state.v;
		state.au = state.aG | state.aS;
		state.bH ^= state.aS;
		state.aS = state.Z & state.f;
		state.bI = state.Z & ~state.f;
		state.t = state.ae | state.f;
		state.ch = state.t ^ state.Z;
		state.cz = state.Z & ~state.t;
		state.cz ^= state.ae;
		state.cB = state.Z & ~state.t;
		state.bL = state.t ^ state.bL;
		state.bL = state.aT & ~state.bL;
		state.t = state.Z & ~state.f;
		state.t ^= state.s;
		state.bk = state.f & state.v;
		state.bO = ~state.bk & state.v;
		state.cC ^= state.bO;
		state.ba ^= state.bO;
		state.aU = state.aG | state.bO;
		state.aU ^= state.bO;
		state.bJ ^= state.bk;
		state.bk = state.ae & ~state.f;
		state.bO = state.Z & ~state.bk;
		state.cg ^= state.bk;
		state.aS ^= state.bk;
		state.bM ^= state.bk;
		state.bv = state.bk | state.f;
		state.cy ^= state.bv;
		state.bO ^= state.bv;
		state.bO = state.aT & state.bO;
		state.bv = state.Z & ~state.bk;
		state.bv ^= state.bk;
		state.as = state.Z & state.bk;
		state.as ^= state.s;
		state.bI ^= state.bk;
		state.cb = state.Z ^ state.bk;
		state.aK = state.Z & state.f;
		state.aK ^= state.ae;
		state.aJ = state.f ^ state.ae;
		state.R = state.Z & state.aJ;
		state.R ^= state.ae;
		state.aO = state.Z ^ state.aJ;
		state.cx ^= state.aJ;
		state.aJ = ~state.f & state.v;
		state.bR ^= state.aJ;
		state.ar = state.f ^ state.aG;
		state.aV = ~state.bC & state.aV;
		// K accumulates the aV, bD, bX and cc terms and is folded into bl, after which K is reused
		// as scratch for aL & ~bl.
		state.K |= state.aV;
		state.K ^= state.bD;
		state.K &= ~state.cF;
		state.bD = state.be & ~state.bC;
		state.bD ^= state.bC;
		state.bX ^= state.bD;
		state.K ^= state.bX;
		state.K &= ~state.bK;
		state.K ^= state.cc;
		state.bl ^= state.K;
		state.K = state.aL & ~state.bl;
		state.cc = state.aL ^ state.bl;
		state.bX = state.bl | state.aL;
		state.bD = state.aL & ~state.bl;
		state.bo = state.bl | state.aL;
		state.bf = state.aL & ~state.bl;
		state.J = state.aL & ~state.bl;
		state.J ^= state.aL;
		state.J &= state.bi;
		state.J = state.bE & ~state.J;
		state.aA = state.bC & ~state.aA;
		state.aA = state.B ^ state.aA;
		state.av = state.aA ^ state.av;
		state.av |= state.M;
		state.av = state.ca ^ state.av;
		// D absorbs av, and the remaining block forms the T-, ab- and L-masked results from the
		// new D, h and at.
		state.D ^= state.av;
		state.av = state.at & ~state.D;
		state.av = state.L ^ state.av;
		state.av |= state.T;
		state.ca = state.cq & ~state.D;
		state.ca = state.cq ^ state.ca;
		state.aA = state.ca & ~state.T;
		state.cA = state.cA & state.D;
		state.cA = state.aU ^ state.cA;
		state.cA = state.L & state.cA;
		state.B = state.D | state.at;
		state.B = state.h ^ state.B;
		state.B = state.T & ~state.B;
		state.bA = state.D & ~state.bA;
		state.bA = state.bH ^ state.bA;
		state.bH = state.aX & ~state.D;
		state.bV = state.D | state.L;
		state.bV = state.L ^ state.bV;
		state.aA = state.bV ^ state.aA;
		state.bS = state.bV ^ state.bS;
		state.bS = state.ab & ~state.bS;
		state.bS = state.aA ^ state.bS;
		state.bV = state.bV & ~state.T;
		state.aA = state.D | state.h;
		state.bg = state.T & ~state.aA;
		state.bg = state.aX ^ state.bg;
		state.bg = state.ab & state.bg;
		state.n = state.T & ~state.aA;
		state.n = state.bH ^ state.n;
		state.bg = state.n ^ state.bg;
		state.aA = state.T & ~state.aA;
		state.aA = state.L ^ state.aA;
		state.aA = state.ab & ~state.aA;
		state.aq = state.D | state.aq;
		state.aq = state.at ^ state.aq;
		state.bx = state.aq ^ state.bx;
		state.aA = state.bx ^ state.aA;
		state.bx = state.ct ^ state.D;
		state.bV = state.bx ^ state.bV;
		state.cC = state.cC & ~state.D;
		state.cC = state.aU ^ state.cC;
		state.cC = state.L & ~state.cC;
		state.aU = state.aQ & ~state.D;
		state.aU = state.cq ^ state.aU;
		state.aY = state.aU ^ state.aY;
		state.aY = state.ab & state.aY;
		state.av ^= state.aU;
		state.aQ = state.aQ & ~state.D;
		state.aQ = state.T & ~state.aQ;
		state.aQ ^= state.bx;
		state.bh = state.D & state.bh;
		state.bh = state.ar ^ state.bh;
		state.ar = state.T | state.D;
		state.aY ^= state.ar;
		state.af = state.D | state.af;
		state.af = state.aJ ^ state.af;
		state.af = state.L & state.af;
		state.af = state.bh ^ state.af;
		state.aJ = state.D & state.aJ;
		state.aJ = state.au ^ state.aJ;
		state.aJ = state.L & ~state.aJ;
		state.aJ = state.bA ^ state.aJ;
		state.bA = state.cq & ~state.D;
		state.bA = state.ct ^ state.bA;
		state.bA = state.bA & ~state.T;
		state.bA = state.ca ^ state.bA;
		state.bA = state.ab & ~state.bA;
		state.bR = state.D & state.bR;
		state.bR = state.bY ^ state.bR;
		state.cC = state.bR ^ state.cC;
		state.ba = state.D & ~state.ba;
		state.ba = state.bJ ^ state.ba;
		state.cA = state.ba ^ state.cA;
		state.ba = state.at & ~state.D;
		state.ba = state.aX ^ state.ba;
		state.ba = state.ba & ~state.T;
		state.ba = state.bx ^ state.ba;
		state.bA = state.ba ^ state.bA;
		state.ct = state.D | state.ct;
		state.ct = state.at ^ state.ct;
		state.B = state.ct ^ state.B;
		state.B = state.ab & ~state.B;
		state.B = state.bV ^ state.B;
		state.bV = state.h & ~state.D;
		state.bV = state.h ^ state.bV;
		state.bV = state.bV & ~state.T;
		state.bV ^= state.D;
		state.bV = state.ab & state.bV;
		state.bV = state.av ^ state.bV;
		state.cq = state.cq & ~state.D;
		state.cq &= state.T;
		state.cq = state.ab & ~state.cq;
		state.cq ^= state.aQ;
		state.aQ = state.aP & ~state.bC;
		state.aQ = state.be & state.aQ;
		state.cD ^= state.aQ;
		state.cD |= state.cF;
		state.cD ^= state.aV;
		state.cD &= ~state.bK;
		state.aw = state.aQ ^ state.aw;
		state.aw |= state.cF;
		state.aw ^= state.aH;
		state.cD ^= state.aw;
		// x receives the final cD chain, which combines the aQ, aV, bK and aw terms built just
		// above.
		state.x = state.cD ^ state.x;
		// This step runs last, so every earlier read of aN in this call saw the bY ^ f value set
		// before, not this H-masked result.
		state.aN = ~state.aN & state.H;
	}

    /**
     * The shared state object. It is assigned only in the constructor and is changed in place by
     * every transform call.
     */
    private zzca state;
}
