/*
 * Stand-in for com.google.android.gms.internal.zzca, a Play-services-internal class that no package
 * registry serves here. It replaces only what the four transforms in unnamed/ use: a plain holder of
 * the 189 bitsliced words they mix in place, as public mutable fields of one type (long, 64 bit
 * positions per word). Written from those callers; it has no constructor or method of its own.
 */
package com.google.android.gms.internal;

public class zzca {
    public long A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P;
    public long Q, R, S, T, U, V, W, X, Y, Z, a, aA, aB, aC, aD, aE;
    public long aF, aG, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU;
    public long aV, aW, aX, aY, aZ, aa, ab, ac, ad, ae, af, ag, ah, ai, aj, ak;
    public long al, am, an, ao, ap, aq, ar, as, at, au, av, aw, ax, ay, az, b;
    public long bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP;
    public long bQ, bR, bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be, bf;
    public long bg, bh, bi, bj, bk, bl, bm, bn, bo, bp, bq, br, bs, bt, bu, bv;
    public long bw, bx, by, bz, c, cA, cB, cC, cD, cE, cF, cG, ca, cb, cc, cd;
    public long ce, cf, cg, ch, ci, cj, ck, cl, cm, cn, co, cp, cq, cr, cs, ct;
    public long cu, cv, cw, cx, cy, cz, d, e, f, g, h, i, j, k, l, m;
    public long n, o, p, q, r, s, t, u, v, w, x, y, z;
}
