/*
 * Holds a fixed table of integer constants: plain int fields written in hex, all between 0 and 66,
 * and int arrays whose elements all lie either between 16842752 and 16844359 or between 2130968578
 * and 2130969834. Nothing here computes, so there is no call order to respect; the only runtime
 * work is the static initializer, which builds each array once when the class is first
 * initialized. The int fields are compile-time constants, so javac copies their values into each
 * class that reads them, and an edit here reaches those classes only after they are recompiled
 * too.
 */
package app.resources;

/**
 * Marked final so it can't be subclassed; with no constructor written, Java supplies a public
 * no-argument one, but every member is static, so an instance carries no data and members are read
 * through the class name.
 */
public final class ResourceIds {

    /**
     * Values here are not unique: RES_A, RES_A3, RES_C6, RES_I1 and RES_Q all equal 3. A lookup
     * from value back to name therefore can't be unambiguous, and two such fields can't both be
     * case labels in one switch, because javac rejects duplicate case labels.
     */
    public static final int RES_A = 0x00000003;
    /**
     * 0x0d is 13; the run from RES_A0 through RES_Y0 climbs by one per field, from 13 to 37, so an
     * edit in the middle of the run has to be checked against its neighbours by hand, since
     * nothing derives these values.
     */
    public static final int RES_A0 = 0x0000000d;
    public static final int RES_A3 = 0x00000003;
    public static final int RES_A6 = 0x00000001;
    /**
     * 0x35 is 53, and RES_B7 to RES_D7 follow as 54 to 56, while RES_E7 is 0x3b, which is 59.
     * Across all the fields ending in 7 no value repeats: they cover 0 to 2, 27 to 56 and 59 to
     * 66.
     */
    public static final int RES_A7 = 0x00000035;
    public static final int RES_B = 0x00000004;
    public static final int RES_B0 = 0x0000000e;
    public static final int RES_B3 = 0x00000004;
    public static final int RES_B6 = 0x00000002;
    public static final int RES_B7 = 0x00000036;
    public static final int RES_C = 0x00000005;
    public static final int RES_C0 = 0x0000000f;
    public static final int RES_C3 = 0x00000005;
    public static final int RES_C6 = 0x00000003;
    public static final int RES_C7 = 0x00000037;
    public static final int RES_D = 0x00000006;
    public static final int RES_D0 = 0x00000010;
    public static final int RES_D3 = 0x00000006;
    public static final int RES_D6 = 0x00000004;
    public static final int RES_D7 = 0x00000038;
    public static final int RES_E = 0x00000007;
    public static final int RES_E0 = 0x00000011;
    public static final int RES_E3 = 0x00000007;
    /**
     * Zero is an ordinary value here, held by RES_E5, RES_G1, RES_I2, RES_I3, RES_I5 and others.
     * An int field that was never assigned also reads as 0 in Java, so a zero cannot mark "not
     * set" when these constants are in play.
     */
    public static final int RES_E5 = 0x00000000;
    public static final int RES_E6 = 0x00000005;
    public static final int RES_E7 = 0x0000003b;
    public static final int RES_F = 0x00000008;
    public static final int RES_F0 = 0x00000012;
    public static final int RES_F3 = 0x00000008;
    public static final int RES_F5 = 0x00000001;
    public static final int RES_F6 = 0x00000006;
    public static final int RES_F7 = 0x0000003c;
    public static final int RES_G = 0x00000009;
    public static final int RES_G0 = 0x00000013;
    public static final int RES_G1 = 0x00000000;
    public static final int RES_G3 = 0x00000009;
    public static final int RES_G5 = 0x00000002;
    public static final int RES_G6 = 0x00000007;
    public static final int RES_G7 = 0x0000003d;
    public static final int RES_H = 0x0000000a;
    public static final int RES_H0 = 0x00000014;
    public static final int RES_H1 = 0x00000002;
    public static final int RES_H6 = 0x00000008;
    public static final int RES_H7 = 0x0000003e;
    /**
     * 0x0b is 11. The single-letter fields RES_A to RES_I run from 3 to 11, and RES_N to RES_Z run
     * from 0 to 12, so the two runs overlap; for example RES_I and RES_Y are both 11, and RES_A
     * and RES_Q are both 3.
     */
    public static final int RES_I = 0x0000000b;
    public static final int RES_I0 = 0x00000015;
    public static final int RES_I1 = 0x00000003;
    public static final int RES_I2 = 0x00000000;
    public static final int RES_I3 = 0x00000000;
    public static final int RES_I5 = 0x00000000;
    public static final int RES_I6 = 0x00000009;
    public static final int RES_I7 = 0x0000003f;
    public static final int RES_J0 = 0x00000016;
    public static final int RES_J1 = 0x00000004;
    public static final int RES_J2 = 0x00000001;
    public static final int RES_J3 = 0x00000001;
    public static final int RES_J5 = 0x00000001;
    public static final int RES_J6 = 0x0000000a;
    public static final int RES_J7 = 0x00000040;
    public static final int RES_K0 = 0x00000017;
    public static final int RES_K1 = 0x00000005;
    public static final int RES_K2 = 0x00000002;
    public static final int RES_K3 = 0x00000002;
    public static final int RES_K5 = 0x00000002;
    public static final int RES_K6 = 0x0000000b;
    public static final int RES_K7 = 0x00000041;
    public static final int RES_L0 = 0x00000018;
    public static final int RES_L2 = 0x00000003;
    public static final int RES_L3 = 0x00000003;
    public static final int RES_L5 = 0x00000003;
    public static final int RES_L6 = 0x0000000c;
    public static final int RES_L7 = 0x00000042;
    public static final int RES_M0 = 0x00000019;
    public static final int RES_M1 = 0x00000000;
    public static final int RES_M2 = 0x00000004;
    public static final int RES_M3 = 0x00000004;
    public static final int RES_M5 = 0x00000004;
    public static final int RES_M6 = 0x0000000d;
    /**
     * RES_N starts the 0 to 12 run that ends at RES_Z, which is 0x0c: thirteen fields, one value
     * each, with RES_N, RES_LOWER_n and RES_LOWER_x all equal to 0.
     */
    public static final int RES_N = 0x00000000;
    public static final int RES_N0 = 0x0000001a;
    public static final int RES_N1 = 0x00000001;
    public static final int RES_N2 = 0x00000005;
    public static final int RES_N3 = 0x00000005;
    public static final int RES_N5 = 0x00000005;
    public static final int RES_N6 = 0x0000000e;
    public static final int RES_N7 = 0x00000000;
    public static final int RES_O = 0x00000001;
    public static final int RES_O0 = 0x0000001b;
    public static final int RES_O3 = 0x00000006;
    public static final int RES_O5 = 0x00000006;
    public static final int RES_O6 = 0x0000000f;
    public static final int RES_O7 = 0x00000001;
    public static final int RES_P = 0x00000002;
    public static final int RES_P0 = 0x0000001c;
    public static final int RES_P1 = 0x00000000;
    public static final int RES_P2 = 0x00000000;
    public static final int RES_P3 = 0x00000007;
    public static final int RES_P4 = 0x00000000;
    public static final int RES_P5 = 0x00000007;
    public static final int RES_P6 = 0x00000010;
    public static final int RES_P7 = 0x00000002;
    public static final int RES_Q = 0x00000003;
    public static final int RES_Q0 = 0x0000001d;
    public static final int RES_Q1 = 0x00000001;
    public static final int RES_Q2 = 0x00000001;
    /**
     * 0x0b is 11, while RES_P3 just above is 7, so 8, 9 and 10 are not taken by RES_Q3 or its
     * neighbours; RES_R3 continues at 12.
     */
    public static final int RES_Q3 = 0x0000000b;
    public static final int RES_Q5 = 0x00000008;
    public static final int RES_Q6 = 0x00000011;
    public static final int RES_R = 0x00000004;
    public static final int RES_R0 = 0x0000001e;
    public static final int RES_R1 = 0x00000002;
    public static final int RES_R2 = 0x00000002;
    public static final int RES_R3 = 0x0000000c;
    public static final int RES_R5 = 0x00000009;
    public static final int RES_R6 = 0x00000012;
    public static final int RES_S = 0x00000005;
    public static final int RES_S0 = 0x0000001f;
    public static final int RES_S1 = 0x00000003;
    public static final int RES_S2 = 0x00000003;
    public static final int RES_S5 = 0x0000000a;
    public static final int RES_S6 = 0x00000013;
    public static final int RES_T = 0x00000006;
    public static final int RES_T0 = 0x00000020;
    public static final int RES_T1 = 0x00000004;
    public static final int RES_T2 = 0x00000004;
    public static final int RES_T3 = 0x00000000;
    public static final int RES_T5 = 0x0000000b;
    public static final int RES_T6 = 0x00000014;
    public static final int RES_U = 0x00000007;
    public static final int RES_U0 = 0x00000021;
    public static final int RES_U1 = 0x00000005;
    public static final int RES_U2 = 0x00000005;
    public static final int RES_U3 = 0x00000001;
    public static final int RES_U5 = 0x0000000c;
    public static final int RES_U6 = 0x00000015;
    public static final int RES_V = 0x00000008;
    public static final int RES_V0 = 0x00000022;
    public static final int RES_V1 = 0x00000006;
    public static final int RES_V2 = 0x00000006;
    public static final int RES_V3 = 0x00000002;
    public static final int RES_V4 = 0x00000000;
    public static final int RES_V5 = 0x0000000d;
    public static final int RES_V6 = 0x00000016;
    public static final int RES_W = 0x00000009;
    public static final int RES_W0 = 0x00000023;
    public static final int RES_W1 = 0x00000007;
    public static final int RES_W2 = 0x00000007;
    public static final int RES_W3 = 0x00000003;
    public static final int RES_W5 = 0x0000000e;
    public static final int RES_W6 = 0x00000017;
    public static final int RES_X = 0x0000000a;
    public static final int RES_X0 = 0x00000024;
    public static final int RES_X1 = 0x00000008;
    public static final int RES_X2 = 0x00000008;
    public static final int RES_X3 = 0x00000004;
    public static final int RES_X5 = 0x0000000f;
    public static final int RES_X6 = 0x00000018;
    public static final int RES_Y = 0x0000000b;
    public static final int RES_Y0 = 0x00000025;
    public static final int RES_Y1 = 0x00000009;
    public static final int RES_Y2 = 0x00000009;
    public static final int RES_Y3 = 0x00000006;
    public static final int RES_Y4 = 0x00000000;
    public static final int RES_Y5 = 0x00000010;
    public static final int RES_Y6 = 0x00000019;
    public static final int RES_Z = 0x0000000c;
    /**
     * 0x27 is 39, whereas RES_Y0 is 37; 38 is not used by the fields ending in 0 that are written
     * in uppercase.
     */
    public static final int RES_Z0 = 0x00000027;
    public static final int RES_Z1 = 0x0000000a;
    public static final int RES_Z2 = 0x0000000a;
    public static final int RES_Z3 = 0x00000007;
    public static final int RES_Z4 = 0x00000001;
    public static final int RES_Z5 = 0x00000011;
    public static final int RES_Z6 = 0x0000001a;
    /**
     * 0x0d is 13, the same as RES_A0, and RES_LOWER_a0 through RES_LOWER_h0 match RES_A0 through
     * RES_H0 value for value (13 to 20). RES_A0 == RES_LOWER_a0 is therefore true, so a test for
     * one also matches the other.
     */
    public static final int RES_LOWER_a0 = 0x0000000d;
    public static final int RES_LOWER_a1 = 0x00000028;
    public static final int RES_LOWER_a2 = 0x0000000b;
    public static final int RES_LOWER_a3 = 0x0000000b;
    public static final int RES_LOWER_a4 = 0x00000008;
    public static final int RES_LOWER_a5 = 0x00000002;
    public static final int RES_LOWER_a6 = 0x00000012;
    public static final int RES_LOWER_a7 = 0x0000001b;
    public static final int RES_LOWER_b0 = 0x0000000e;
    public static final int RES_LOWER_b1 = 0x00000029;
    public static final int RES_LOWER_b2 = 0x0000000c;
    public static final int RES_LOWER_b3 = 0x0000000c;
    public static final int RES_LOWER_b4 = 0x00000009;
    public static final int RES_LOWER_b5 = 0x00000003;
    public static final int RES_LOWER_b6 = 0x00000013;
    public static final int RES_LOWER_b7 = 0x0000001c;
    public static final int RES_LOWER_c0 = 0x0000000f;
    /**
     * 0x0f is 15, while RES_LOWER_b2 just above is 12, so 13 and 14 are skipped in this run;
     * RES_LOWER_d2 follows at 16.
     */
    public static final int RES_LOWER_c2 = 0x0000000f;
    public static final int RES_LOWER_c3 = 0x0000000d;
    public static final int RES_LOWER_c4 = 0x0000000a;
    public static final int RES_LOWER_c5 = 0x00000004;
    public static final int RES_LOWER_c6 = 0x00000014;
    public static final int RES_LOWER_c7 = 0x0000001d;
    public static final int RES_LOWER_d0 = 0x00000010;
    public static final int RES_LOWER_d1 = 0x00000000;
    public static final int RES_LOWER_d2 = 0x00000010;
    public static final int RES_LOWER_d3 = 0x0000000e;
    public static final int RES_LOWER_d5 = 0x00000005;
    public static final int RES_LOWER_d6 = 0x00000015;
    public static final int RES_LOWER_d7 = 0x0000001e;
    public static final int RES_LOWER_e0 = 0x00000011;
    public static final int RES_LOWER_e1 = 0x00000001;
    public static final int RES_LOWER_e3 = 0x0000000f;
    public static final int RES_LOWER_e5 = 0x00000006;
    public static final int RES_LOWER_e6 = 0x00000016;
    public static final int RES_LOWER_e7 = 0x0000001f;
    public static final int RES_LOWER_f0 = 0x00000012;
    public static final int RES_LOWER_f1 = 0x00000002;
    public static final int RES_LOWER_f2 = 0x00000000;
    public static final int RES_LOWER_f3 = 0x00000010;
    public static final int RES_LOWER_f5 = 0x00000007;
    public static final int RES_LOWER_f6 = 0x00000017;
    public static final int RES_LOWER_f7 = 0x00000020;
    public static final int RES_LOWER_g0 = 0x00000013;
    public static final int RES_LOWER_g1 = 0x00000003;
    /**
     * 0x13 is 19, while RES_LOWER_f3 is 0x10, or 16, so 17 and 18 are skipped; RES_LOWER_h3 and
     * RES_LOWER_i3 continue at 20 and 21.
     */
    public static final int RES_LOWER_g3 = 0x00000013;
    public static final int RES_LOWER_g4 = 0x00000000;
    public static final int RES_LOWER_g5 = 0x00000008;
    public static final int RES_LOWER_g6 = 0x00000018;
    public static final int RES_LOWER_g7 = 0x00000021;
    public static final int RES_LOWER_h0 = 0x00000014;
    public static final int RES_LOWER_h1 = 0x00000004;
    public static final int RES_LOWER_h2 = 0x00000000;
    public static final int RES_LOWER_h3 = 0x00000014;
    public static final int RES_LOWER_h4 = 0x00000001;
    public static final int RES_LOWER_h5 = 0x00000009;
    public static final int RES_LOWER_h6 = 0x00000019;
    public static final int RES_LOWER_h7 = 0x00000022;
    public static final int RES_LOWER_i1 = 0x00000005;
    public static final int RES_LOWER_i2 = 0x00000001;
    public static final int RES_LOWER_i3 = 0x00000015;
    public static final int RES_LOWER_i7 = 0x00000023;
    public static final int RES_LOWER_j1 = 0x00000006;
    public static final int RES_LOWER_j4 = 0x00000000;
    public static final int RES_LOWER_j6 = 0x00000000;
    public static final int RES_LOWER_j7 = 0x00000024;
    public static final int RES_LOWER_k3 = 0x00000000;
    public static final int RES_LOWER_k4 = 0x00000001;
    public static final int RES_LOWER_k6 = 0x00000001;
    public static final int RES_LOWER_k7 = 0x00000025;
    public static final int RES_LOWER_l0 = 0x00000003;
    public static final int RES_LOWER_l3 = 0x00000001;
    public static final int RES_LOWER_l6 = 0x00000002;
    public static final int RES_LOWER_l7 = 0x00000026;
    public static final int RES_LOWER_m1 = 0x00000000;
    public static final int RES_LOWER_m2 = 0x00000000;
    public static final int RES_LOWER_m3 = 0x00000002;
    public static final int RES_LOWER_m5 = 0x00000000;
    public static final int RES_LOWER_m6 = 0x00000003;
    public static final int RES_LOWER_m7 = 0x00000027;
    /**
     * RES_LOWER_n, RES_LOWER_o and RES_LOWER_p hold 0, 1 and 2, as do RES_LOWER_x, RES_LOWER_y and
     * RES_LOWER_z, and as do RES_N, RES_O and RES_P, so nine fields share three values.
     */
    public static final int RES_LOWER_n = 0x00000000;
    public static final int RES_LOWER_n1 = 0x00000001;
    public static final int RES_LOWER_n2 = 0x00000001;
    public static final int RES_LOWER_n4 = 0x00000000;
    public static final int RES_LOWER_n5 = 0x00000001;
    public static final int RES_LOWER_n6 = 0x00000004;
    public static final int RES_LOWER_n7 = 0x00000028;
    public static final int RES_LOWER_o = 0x00000001;
    public static final int RES_LOWER_o0 = 0x00000000;
    public static final int RES_LOWER_o2 = 0x00000002;
    public static final int RES_LOWER_o3 = 0x00000001;
    public static final int RES_LOWER_o4 = 0x00000001;
    public static final int RES_LOWER_o5 = 0x00000002;
    public static final int RES_LOWER_o6 = 0x00000005;
    public static final int RES_LOWER_o7 = 0x00000029;
    public static final int RES_LOWER_p = 0x00000002;
    public static final int RES_LOWER_p0 = 0x00000001;
    public static final int RES_LOWER_p1 = 0x00000000;
    public static final int RES_LOWER_p3 = 0x00000002;
    public static final int RES_LOWER_p4 = 0x00000002;
    public static final int RES_LOWER_p5 = 0x00000003;
    public static final int RES_LOWER_p6 = 0x00000006;
    public static final int RES_LOWER_p7 = 0x0000002a;
    public static final int RES_LOWER_q0 = 0x00000003;
    public static final int RES_LOWER_q1 = 0x00000001;
    public static final int RES_LOWER_q3 = 0x00000003;
    public static final int RES_LOWER_q5 = 0x00000004;
    public static final int RES_LOWER_q6 = 0x00000007;
    public static final int RES_LOWER_q7 = 0x0000002b;
    public static final int RES_LOWER_r0 = 0x00000004;
    public static final int RES_LOWER_r1 = 0x00000002;
    public static final int RES_LOWER_r3 = 0x00000004;
    public static final int RES_LOWER_r4 = 0x00000000;
    public static final int RES_LOWER_r5 = 0x00000005;
    public static final int RES_LOWER_r6 = 0x00000008;
    public static final int RES_LOWER_r7 = 0x0000002c;
    public static final int RES_LOWER_s0 = 0x00000005;
    public static final int RES_LOWER_s3 = 0x00000006;
    public static final int RES_LOWER_s4 = 0x00000001;
    public static final int RES_LOWER_s5 = 0x00000006;
    public static final int RES_LOWER_s6 = 0x00000009;
    public static final int RES_LOWER_s7 = 0x0000002d;
    public static final int RES_LOWER_t0 = 0x00000006;
    public static final int RES_LOWER_t3 = 0x00000007;
    public static final int RES_LOWER_t4 = 0x00000002;
    public static final int RES_LOWER_t5 = 0x00000007;
    public static final int RES_LOWER_t6 = 0x0000000a;
    public static final int RES_LOWER_t7 = 0x0000002e;
    public static final int RES_LOWER_u0 = 0x00000007;
    public static final int RES_LOWER_u3 = 0x00000008;
    public static final int RES_LOWER_u5 = 0x00000008;
    /**
     * 0x0c is 12, while RES_LOWER_t6 is 0x0a, or 10, so 11 is skipped here; RES_LOWER_v6 then
     * jumps to 0x0e, or 14, skipping 13.
     */
    public static final int RES_LOWER_u6 = 0x0000000c;
    public static final int RES_LOWER_u7 = 0x0000002f;
    public static final int RES_LOWER_v0 = 0x00000008;
    public static final int RES_LOWER_v3 = 0x00000009;
    public static final int RES_LOWER_v5 = 0x00000009;
    public static final int RES_LOWER_v6 = 0x0000000e;
    public static final int RES_LOWER_v7 = 0x00000030;
    public static final int RES_LOWER_w0 = 0x00000009;
    public static final int RES_LOWER_w7 = 0x00000031;
    public static final int RES_LOWER_x = 0x00000000;
    public static final int RES_LOWER_x0 = 0x0000000a;
    public static final int RES_LOWER_x3 = 0x00000000;
    public static final int RES_LOWER_x6 = 0x00000000;
    public static final int RES_LOWER_x7 = 0x00000032;
    public static final int RES_LOWER_y = 0x00000001;
    public static final int RES_LOWER_y0 = 0x0000000b;
    public static final int RES_LOWER_y3 = 0x00000001;
    public static final int RES_LOWER_y7 = 0x00000033;
    public static final int RES_LOWER_z = 0x00000002;
    public static final int RES_LOWER_z0 = 0x0000000c;
    public static final int RES_LOWER_z3 = 0x00000002;
    public static final int RES_LOWER_z6 = 0x00000000;
    /**
     * 0x34 is 52, one below the 53 of RES_A7, so the values ending the lowercase run and starting
     * the uppercase run ending in 7 meet without overlap.
     */
    public static final int RES_LOWER_z7 = 0x00000034;

    /**
     * Unlike the int fields, an array is not a compile-time constant: reading this field triggers
     * class initialization, and final fixes only the reference, so a write to an element is seen
     * by every reader of the same array. This one has 29 elements, indexes 0 to 28, rising from
     * 2130968647 to 2130969763; inserting a value in the middle moves each later element to the
     * next index.
     */
    public static final int[] STYLEABLE_LOWER_a = {
            2130968647, 2130968654, 2130968655, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865,
            2130968866, 2130968904, 2130968929, 2130968930, 2130968973, 2130969093, 2130969100, 2130969106,
            2130969107, 2130969111, 2130969131, 2130969157, 2130969282, 2130969408, 2130969461, 2130969480,
            2130969481, 2130969608, 2130969612, 2130969749, 2130969763
    };
    /**
     * One element, so only index 0 is valid. Its value 16842931 is also element 0 of STYLEABLE_B1,
     * STYLEABLE_C2 and STYLEABLE_I4, but those are separate array objects.
     */
    public static final int[] STYLEABLE_LOWER_b = { 16842931 };
    /**
     * Its only value, 16843071, is also element 0 of STYLEABLE_LOWER_k0.
     */
    public static final int[] STYLEABLE_LOWER_c = { 16843071 };
    /**
     * Length 0: a for-each loop over it runs zero times, and any index throws
     * ArrayIndexOutOfBoundsException. STYLEABLE_LOWER_q is also empty but is a different object,
     * so STYLEABLE_LOWER_d == STYLEABLE_LOWER_q is false.
     */
    public static final int[] STYLEABLE_LOWER_d = new int[0];
    /**
     * Five of these six values also appear in STYLEABLE_LOWER_a, in the same relative order;
     * 2130968797 does not, so this array is not a prefix or slice of that one.
     */
    public static final int[] STYLEABLE_LOWER_e = {
            2130968647, 2130968654, 2130968797, 2130969093, 2130969612, 2130969763
    };
    public static final int[] STYLEABLE_LOWER_f = { 2130969001, 2130969137 };
    /**
     * Eight elements: one value from the lower band, 16842994, then seven from the upper band,
     * matching the ascending order seen in the other arrays.
     */
    public static final int[] STYLEABLE_LOWER_g = {
            16842994, 2130968710, 2130968713, 2130969269, 2130969270, 2130969404, 2130969549, 2130969555
    };
    /**
     * Same six values, in the same order, as STYLEABLE_LOWER_y5. They are still two objects: ==
     * gives false while Arrays.equals gives true, and a write to one does not show up in the
     * other.
     */
    public static final int[] STYLEABLE_LOWER_h = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * 16843161 sits at index 1 here, at index 0 of STYLEABLE_LOWER_j, and is the only element of
     * STYLEABLE_LOWER_z5.
     */
    public static final int[] STYLEABLE_LOWER_i = { 16842960, 16843161 };
    public static final int[] STYLEABLE_LOWER_j = {
            16843161, 16843849, 16843850, 16843851
    };
    /**
     * Eight elements: three from the lower band at indexes 0 to 2, then five from the upper band
     * at indexes 3 to 7.
     */
    public static final int[] STYLEABLE_LOWER_k = {
            16842964, 16843919, 16844096, 2130968973, 2130969002, 2130969259, 2130969260, 2130969596
    };
    public static final int[] STYLEABLE_LOWER_l = {
            2130969587, 2130969588, 2130969592, 2130969593
    };
    /**
     * Three consecutive integers, so the last equals the first plus 2: 2130969255 + 2 =
     * 2130969257.
     */
    public static final int[] STYLEABLE_LOWER_m = {
            2130969255, 2130969256, 2130969257
    };
    public static final int[] STYLEABLE_LOWER_q = new int[0];
    public static final int[] STYLEABLE_LOWER_r = {
            16843033, 2130969578, 2130969747, 2130969748
    };
    public static final int[] STYLEABLE_LOWER_s = {
            16843074, 2130969743, 2130969744, 2130969745
    };
    /**
     * Seven values, all in the lower band; 16843117 to 16843120 form a consecutive run of four at
     * indexes 1 to 4.
     */
    public static final int[] STYLEABLE_LOWER_t = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * 22 elements: 16842804 at index 0, then 21 upper-band values. The same 16842804 also opens
     * STYLEABLE_LOWER_t, STYLEABLE_LOWER_n0, STYLEABLE_LOWER_q4, STYLEABLE_M7 and STYLEABLE_R7.
     */
    public static final int[] STYLEABLE_LOWER_u = {
            16842804, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645, 2130968944, 2130968946,
            2130968948, 2130968950, 2130968954, 2130968955, 2130968957, 2130968959, 2130968977, 2130969035,
            2130969071, 2130969080, 2130969184, 2130969262, 2130969662, 2130969717
    };
    /**
     * 119 elements, indexes 0 to 118: two lower-band values, then 117 from the upper band,
     * beginning with 2130968578, the smallest upper-band value in the class. Values come in
     * consecutive runs broken by gaps; 2130968578 to 2130968590 is a run of 13, and 2130968591 is
     * skipped before 2130968592.
     */
    public static final int[] STYLEABLE_LOWER_v = {
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968615, 2130968618, 2130968619, 2130968620, 2130968621, 2130968640,
            2130968683, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968715, 2130968716,
            2130968743, 2130968754, 2130968810, 2130968811, 2130968812, 2130968814, 2130968815, 2130968816,
            2130968817, 2130968835, 2130968837, 2130968848, 2130968876, 2130968920, 2130968925, 2130968926,
            2130968932, 2130968937, 2130968964, 2130968965, 2130968969, 2130968970, 2130968972, 2130969106,
            2130969125, 2130969265, 2130969266, 2130969267, 2130969268, 2130969271, 2130969272, 2130969273,
            2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969436, 2130969437,
            2130969438, 2130969460, 2130969462, 2130969488, 2130969490, 2130969491, 2130969492, 2130969516,
            2130969521, 2130969523, 2130969524, 2130969566, 2130969567, 2130969624, 2130969685, 2130969687,
            2130969688, 2130969689, 2130969691, 2130969692, 2130969693, 2130969694, 2130969705, 2130969706,
            2130969766, 2130969767, 2130969769, 2130969770, 2130969807, 2130969822, 2130969823, 2130969824,
            2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831
    };
    public static final int[] STYLEABLE_LOWER_w = {
            2130968648, 2130968658, 2130968659, 2130968661, 2130968662, 2130968663, 2130969108,
            2130969109, 2130969335, 2130969415, 2130969805, 2130969806
    };
    /**
     * Nine elements: one lower-band value, then eight upper-band values.
     */
    public static final int[] STYLEABLE_J = {
            16843065, 2130969098, 2130969132, 2130969348, 2130969541, 2130969543, 2130969778, 2130969781,
            2130969786
    };
    /**
     * 16 elements, containing the consecutive run 2130969019 to 2130969025, seven values at
     * indexes 2 to 8.
     */
    public static final int[] STYLEABLE_K = {
            2130968656, 2130968973, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024,
            2130969025, 2130969101, 2130969343, 2130969407, 2130969429, 2130969431, 2130969432, 2130969502
    };
    public static final int[] STYLEABLE_L = { 16843072, 2130969151 };
    /**
     * 22 elements. Indexes 13 to 19 hold exactly the seven values of STYLEABLE_LOWER_u2 in the
     * same order, and indexes 20 and 21 hold the pair 2130969528, 2130969536.
     */
    public static final int[] STYLEABLE_M = {
            16843039, 16843040, 16843840, 2130968656, 2130968670, 2130968671, 2130968672, 2130968673,
            2130968674, 2130968676, 2130968677, 2130968678, 2130969087, 2130969287, 2130969288, 2130969289,
            2130969429, 2130969431, 2130969432, 2130969435, 2130969528, 2130969536
    };
    public static final int[] STYLEABLE_LOWER_i0 = { 2130968625 };
    public static final int[] STYLEABLE_LOWER_j0 = { 2130969487, 2130969539 };
    /**
     * 13 elements, opening with the consecutive pair 16843071, 16843072. Its upper-band values
     * 2130968867, 868, 870, 871 and 873 are five of the seven consecutive values 2130968867 to
     * 2130968873 found in STYLEABLE_LOWER_i5.
     */
    public static final int[] STYLEABLE_LOWER_k0 = {
            16843071, 16843072, 2130968719, 2130968720, 2130968721, 2130968723, 2130968724, 2130968725,
            2130968867, 2130968868, 2130968870, 2130968871, 2130968873
    };
    public static final int[] STYLEABLE_LOWER_m0 = {
            16843016, 2130968740, 2130968741, 2130968742
    };
    /**
     * 42 elements, indexes 0 to 41: seven lower-band values at indexes 0 to 6, then 35 upper-band
     * values.
     */
    public static final int[] STYLEABLE_LOWER_n0 = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968746,
            2130968747, 2130968751, 2130968752, 2130968755, 2130968756, 2130968757, 2130968759, 2130968760,
            2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968770, 2130968771, 2130968772,
            2130968774, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796,
            2130968989, 2130969099, 2130969112, 2130969117, 2130969504, 2130969528, 2130969536, 2130969545,
            2130969707, 2130969722
    };
    public static final int[] STYLEABLE_LOWER_c1 = {
            2130968745, 2130968766, 2130968767, 2130968768, 2130969525, 2130969556, 2130969558
    };
    public static final int[] STYLEABLE_LOWER_k1 = {
            2130969133, 2130969135, 2130969136
    };
    public static final int[] STYLEABLE_LOWER_l1 = { 2130968786, 2130968789 };
    public static final int[] STYLEABLE_LOWER_o1 = {
            2130968787, 2130969318, 2130969526
    };
    /**
     * 24 elements, with the consecutive run 2130969004 to 2130969011, eight values at indexes 4 to
     * 11.
     */
    public static final int[] STYLEABLE_LOWER_s1 = {
            2130968801, 2130968802, 2130968803, 2130968874, 2130969004, 2130969005, 2130969006, 2130969007,
            2130969008, 2130969009, 2130969010, 2130969011, 2130969018, 2130969082, 2130969338, 2130969511,
            2130969513, 2130969597, 2130969749, 2130969751, 2130969752, 2130969759, 2130969762, 2130969765
    };
    public static final int[] STYLEABLE_LOWER_t1 = { 2130969193, 2130969194 };
    /**
     * Five elements; index 2 holds 16844359, the largest lower-band value anywhere in the class.
     */
    public static final int[] STYLEABLE_LOWER_u1 = {
            16843173, 16843551, 16844359, 2130968626, 2130969180
    };
    public static final int[] STYLEABLE_LOWER_v1 = {
            16843015, 2130968707, 2130968717, 2130968718
    };
    /**
     * With 124 elements, indexes 0 to 123, this is the longest array here: 27 lower-band values,
     * then 97 upper-band ones. Its longest run goes from 2130969195 to 2130969240, 46 consecutive
     * values, and 2130969241 is skipped before 2130969242.
     */
    public static final int[] STYLEABLE_LOWER_w1 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
            16843702, 16843770, 16843840, 2130968630, 2130968631, 2130968665, 2130968666, 2130968667,
            2130968738, 2130968856, 2130968857, 2130968942, 2130969051, 2130969052, 2130969053, 2130969054,
            2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062,
            2130969063, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969089, 2130969195,
            2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203,
            2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211,
            2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219,
            2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
            2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
            2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969242, 2130969243, 2130969244,
            2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969253, 2130969258,
            2130969398, 2130969399, 2130969444, 2130969452, 2130969458, 2130969482, 2130969483, 2130969484,
            2130969789, 2130969791, 2130969793, 2130969812
    };
    /**
     * 115 elements: 25 lower-band values, ending with the consecutive pair 16844091, 16844092,
     * followed by 90 upper-band values.
     */
    public static final int[] STYLEABLE_LOWER_x1 = {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
            16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091,
            16844092, 2130968665, 2130968666, 2130968667, 2130968738, 2130968778, 2130968779, 2130968780,
            2130968781, 2130968782, 2130968853, 2130968856, 2130968857, 2130969051, 2130969052, 2130969053,
            2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061,
            2130969062, 2130969063, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969089,
            2130969187, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201,
            2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209,
            2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217,
            2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225,
            2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233,
            2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969242,
            2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
            2130969253, 2130969254, 2130969258
    };
    public static final int[] STYLEABLE_LOWER_y1 = { 2130968859, 2130969457 };
    /**
     * 122 elements: 29 lower-band values, then 93 upper-band values.
     */
    public static final int[] STYLEABLE_LOWER_z1 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551,
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968631, 2130968665,
            2130968666, 2130968667, 2130968738, 2130968852, 2130968856, 2130968857, 2130968919, 2130968942,
            2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058,
            2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969065, 2130969066, 2130969067,
            2130969068, 2130969069, 2130969089, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199,
            2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
            2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969214, 2130969215, 2130969216,
            2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224,
            2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232,
            2130969233, 2130969234, 2130969235, 2130969237, 2130969238, 2130969239, 2130969240, 2130969242,
            2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
            2130969253, 2130969258, 2130969398, 2130969399, 2130969444, 2130969452, 2130969458, 2130969484,
            2130969791, 2130969793
    };
    public static final int[] STYLEABLE_A1 = { 2130969179, 2130969595 };
    public static final int[] STYLEABLE_B1 = {
            16842931, 2130969190, 2130969191, 2130969192, 2130969241, 2130969251, 2130969252
    };
    public static final int[] STYLEABLE_C1 = {
            2130968638, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968905,
            2130968906, 2130968907, 2130969345
    };
    public static final int[] STYLEABLE_D1 = {
            2130968636, 2130968637, 2130968664, 2130968809, 2130968951, 2130969086, 2130969565, 2130969728
    };
    /**
     * Its single value, 2130968973, also appears in STYLEABLE_LOWER_a, STYLEABLE_LOWER_k,
     * STYLEABLE_K, STYLEABLE_F1, STYLEABLE_O1, STYLEABLE_O2, STYLEABLE_G4, STYLEABLE_I4 and
     * STYLEABLE_LOWER_l5, each time at a different position.
     */
    public static final int[] STYLEABLE_E1 = { 2130968973 };
    public static final int[] STYLEABLE_F1 = {
            2130968800, 2130968973, 2130969012, 2130969099, 2130969545, 2130969550
    };
    /**
     * Two consecutive values; the first, 2130968668, is also the only element of
     * STYLEABLE_LOWER_e2.
     */
    public static final int[] STYLEABLE_L1 = { 2130968668, 2130968669 };
    /**
     * 17 elements, opening with 16842766, which also opens STYLEABLE_LOWER_w4, STYLEABLE_LOWER_j5
     * and STYLEABLE_LOWER_y6.
     */
    public static final int[] STYLEABLE_O1 = {
            16842766, 2130968656, 2130968657, 2130968682, 2130968973, 2130968989, 2130969026, 2130969027,
            2130969099, 2130969110, 2130969337, 2130969478, 2130969504, 2130969528, 2130969536, 2130969545,
            2130969801
    };
    public static final int[] STYLEABLE_LOWER_e2 = { 2130968668 };
    public static final int[] STYLEABLE_LOWER_g2 = { 2130969168, 2130969263 };
    /**
     * Seven consecutive values, so last minus first equals length minus one: 2130969078 -
     * 2130969072 = 6.
     */
    public static final int[] STYLEABLE_LOWER_j2 = {
            2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078
    };
    /**
     * Ten elements, split evenly: five lower-band values at indexes 0 to 4 and five upper-band
     * values at indexes 5 to 9.
     */
    public static final int[] STYLEABLE_LOWER_k2 = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969070, 2130969079,
            2130969080, 2130969081, 2130969798
    };
    public static final int[] STYLEABLE_LOWER_l2 = {
            16843017, 16843264, 2130969083
    };
    public static final int[] STYLEABLE_LOWER_p2 = {
            16842755, 16842960, 16842961
    };
    /**
     * Equals STYLEABLE_LOWER_p2 with its middle value 16842960 removed, so 16842961 sits at index
     * 1 here but at index 2 there.
     */
    public static final int[] STYLEABLE_LOWER_q2 = {
            16842755, 16842961
    };
    /**
     * Twelve lower-band values, ending with the consecutive run 16844048 to 16844051 at indexes 8
     * to 11.
     */
    public static final int[] STYLEABLE_LOWER_r2 = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051
    };
    public static final int[] STYLEABLE_LOWER_s2 = {
            16843173, 16844052
    };
    public static final int[] STYLEABLE_LOWER_t2 = {
            2130968628, 2130968679, 2130968701, 2130968875, 2130968895, 2130969126, 2130969127, 2130969128,
            2130969129, 2130969427, 2130969506, 2130969507, 2130969508, 2130969814
    };
    /**
     * These seven values appear in the same order at indexes 13 to 19 of STYLEABLE_M; STYLEABLE_H4
     * also holds two of them, 2130969429 and 2130969435.
     */
    public static final int[] STYLEABLE_LOWER_u2 = {
            2130969287, 2130969288, 2130969289, 2130969429, 2130969431, 2130969432, 2130969435
    };
    /**
     * 19 elements, starting with the consecutive run 16843551 to 16843560, ten values at indexes 0
     * to 9.
     */
    public static final int[] STYLEABLE_LOWER_v2 = {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130968897, 2130969085,
            2130969398, 2130969400, 2130969789, 2130969791, 2130969793
    };
    /**
     * 21 elements. The first 16 match STYLEABLE_LOWER_y2 exactly; the tail differs, ending
     * 2130969816 to 2130969820 here and 2130969815 to 2130969819 there, so the same index from 16
     * to 20 gives values one apart.
     */
    public static final int[] STYLEABLE_LOWER_w2 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968897, 2130969085, 2130969398, 2130969400,
            2130969791, 2130969793, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820
    };
    public static final int[] STYLEABLE_LOWER_x2 = {
            2130968897, 2130968942, 2130969085, 2130969177, 2130969400, 2130969444, 2130969446,
            2130969447, 2130969448, 2130969449, 2130969559, 2130969791
    };
    /**
     * Also 21 elements: the same first 16 values as STYLEABLE_LOWER_w2, then 2130969815 at index
     * 16, one below that array's value at the same index.
     */
    public static final int[] STYLEABLE_LOWER_y2 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968897, 2130969085, 2130969398, 2130969400,
            2130969791, 2130969793, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819
    };
    public static final int[] STYLEABLE_LOWER_z2 = {
            2130969085, 2130969400, 2130969401, 2130969402, 2130969417, 2130969419, 2130969420,
            2130969795, 2130969796, 2130969797, 2130969809, 2130969810, 2130969811
    };
    /**
     * 76 elements, indexes 0 to 75: nine lower-band values, then 67 upper-band ones, including the
     * run 2130969195 to 2130969228, after which 2130969229 is skipped.
     */
    public static final int[] STYLEABLE_A2 = {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130968665, 2130968666, 2130968667, 2130968738, 2130968856,
            2130968857, 2130969089, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199,
            2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206,
            2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213,
            2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220,
            2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
            2130969228, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
            2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969242, 2130969243,
            2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
            2130969253, 2130969258, 2130969336, 2130969340, 2130969347, 2130969351
    };
    public static final int[] STYLEABLE_B2 = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968930, 2130968935,
            2130969341, 2130969544
    };
    public static final int[] STYLEABLE_C2 = {
            16842931, 16842996, 16842997, 16843137
    };
    public static final int[] STYLEABLE_D2 = { 2130969130, 2130969134 };
    /**
     * Two consecutive lower-band values, 16843436 and 16843437.
     */
    public static final int[] STYLEABLE_E2 = { 16843436, 16843437 };
    public static final int[] STYLEABLE_F2 = {
            2130968649, 2130968650, 2130968651, 2130968652
    };
    /**
     * Six consecutive values, 2130969290 to 2130969295, so index i holds 2130969290 + i.
     */
    public static final int[] STYLEABLE_G2 = {
            2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295
    };
    public static final int[] STYLEABLE_H2 = {
            16843296, 16843916, 2130969551, 2130969552, 2130969553, 2130969554
    };
    /**
     * 22 elements; indexes 1 to 4 hold 16843191 to 16843194, the same four values that open
     * STYLEABLE_LOWER_w3.
     */
    public static final int[] STYLEABLE_O2 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968656,
            2130968657, 2130968883, 2130968973, 2130969111, 2130969113, 2130969114, 2130969115,
            2130969118, 2130969119, 2130969504, 2130969528, 2130969536, 2130969598, 2130969599,
            2130969764
    };
    public static final int[] STYLEABLE_LOWER_j3 = {
            2130968744, 2130969525, 2130969558
    };
    /**
     * Ends with 2130969834, the largest value in the class, which is still below Integer.MAX_VALUE
     * (2147483647), so each element fits a positive int with no long or L suffix.
     */
    public static final int[] STYLEABLE_LOWER_n3 = {
            16843277, 2130968908, 2130968909, 2130968910, 2130968911, 2130969414, 2130969489,
            2130969832, 2130969833, 2130969834
    };
    public static final int[] STYLEABLE_LOWER_w3 = {
            16843191, 16843192, 16843193, 16843194, 2130969149, 2130969161, 2130969162,
            2130969169, 2130969170, 2130969174
    };
    public static final int[] STYLEABLE_H3 = {
            16843237, 2130968722, 2130968746, 2130968748, 2130968749, 2130968750, 2130968751,
            2130969504, 2130969528, 2130969536, 2130969589, 2130969598, 2130969599
    };
    public static final int[] STYLEABLE_S3 = {
            16843015, 2130968707, 2130968709, 2130968711, 2130968712, 2130968717, 2130968737,
            2130968753, 2130968992, 2130968998, 2130969802
    };
    public static final int[] STYLEABLE_LOWER_d4 = { 2130969590, 2130969591 };
    public static final int[] STYLEABLE_LOWER_e4 = {
            2130968931, 2130968933, 2130968934, 2130968936, 2130969185
    };
    /**
     * Its second value, 2130969802, is also the only element of STYLEABLE_C5 and the last element
     * of STYLEABLE_S3.
     */
    public static final int[] STYLEABLE_LOWER_f4 = {
            2130968717, 2130969802
    };
    /**
     * The pair 2130969528, 2130969536 appears side by side in STYLEABLE_M, STYLEABLE_LOWER_n0,
     * STYLEABLE_O1, STYLEABLE_O2, STYLEABLE_H3, STYLEABLE_I4, STYLEABLE_LOWER_i5,
     * STYLEABLE_LOWER_l5 and STYLEABLE_LOWER_y6.
     */
    public static final int[] STYLEABLE_LOWER_i4 = {
            2130969528, 2130969536
    };
    public static final int[] STYLEABLE_LOWER_l4 = {
            2130969731, 2130969732, 2130969733, 2130969782, 2130969783, 2130969784
    };
    public static final int[] STYLEABLE_LOWER_m4 = {
            16843958, 16844159, 2130969262
    };
    /**
     * Differs from STYLEABLE_LOWER_m4 only at index 0 (16842804 here, 16843958 there); indexes 1
     * and 2 hold the same values in both.
     */
    public static final int[] STYLEABLE_LOWER_q4 = {
            16842804, 16844159, 2130969262
    };
    public static final int[] STYLEABLE_LOWER_u4 = {
            2130968788, 2130969178
    };
    public static final int[] STYLEABLE_LOWER_v4 = {
            2130969283, 2130969285, 2130969407, 2130969609, 2130969750
    };
    public static final int[] STYLEABLE_LOWER_w4 = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * 23 elements: 13 lower-band values at indexes 0 to 12, then ten upper-band values at indexes
     * 13 to 22.
     */
    public static final int[] STYLEABLE_LOWER_x4 = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591,
            2130968611, 2130968613, 2130968627, 2130968860, 2130969118, 2130969119, 2130969416,
            2130969542, 2130969772
    };
    public static final int[] STYLEABLE_LOWER_y4 = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969477, 2130969600
    };
    /**
     * Six consecutive values, 2130969352 to 2130969357.
     */
    public static final int[] STYLEABLE_LOWER_z4 = {
            2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357
    };
    public static final int[] STYLEABLE_A4 = {
            2130968630, 2130968631, 2130968942, 2130969397, 2130969399, 2130969444, 2130969482,
            2130969483, 2130969484, 2130969791
    };
    public static final int[] STYLEABLE_B4 = { 2130969418, 2130969421 };
    public static final int[] STYLEABLE_C4 = {
            2130968634, 2130968896, 2130969187, 2130969358, 2130969398, 2130969546
    };
    public static final int[] STYLEABLE_D4 = { 2130968912, 2130969188 };
    public static final int[] STYLEABLE_E4 = {
            2130969658, 2130969659, 2130969660
    };
    public static final int[] STYLEABLE_F4 = {
            16843093, 16843097, 16843173, 2130969286, 2130969528
    };
    public static final int[] STYLEABLE_G4 = {
            2130968656, 2130968973, 2130969147, 2130969148, 2130969153, 2130969154, 2130969158, 2130969159,
            2130969160, 2130969172, 2130969173, 2130969174, 2130969183, 2130969342
    };
    public static final int[] STYLEABLE_H4 = {
            2130969092, 2130969156, 2130969344, 2130969429, 2130969435
    };
    /**
     * 35 elements, indexes 0 to 34: four lower-band values first, then 31 upper-band ones; the
     * pair 2130969528, 2130969536 sits at indexes 28 and 29.
     */
    public static final int[] STYLEABLE_I4 = {
            16842931, 16842964, 16842973, 16843039, 2130968685, 2130968933, 2130968934,
            2130968962, 2130968973, 2130969092, 2130969148, 2130969150, 2130969152, 2130969153,
            2130969154, 2130969155, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164,
            2130969165, 2130969166, 2130969167, 2130969171, 2130969174, 2130969175, 2130969342,
            2130969528, 2130969536, 2130969603, 2130969604, 2130969605, 2130969606, 2130969773
    };
    public static final int[] STYLEABLE_J4 = { 2130968785, 2130969657 };
    /**
     * 19 elements, with the consecutive run 2130969573 to 2130969577 at indexes 11 to 15.
     */
    public static final int[] STYLEABLE_K4 = {
            2130968639, 2130968939, 2130968940, 2130968941, 2130969261, 2130969332, 2130969339,
            2130969403, 2130969412, 2130969423, 2130969505, 2130969573, 2130969574, 2130969575,
            2130969576, 2130969577, 2130969774, 2130969775, 2130969776
    };
    public static final int[] STYLEABLE_L4 = { 16843126, 16843465, 2130969426 };
    public static final int[] STYLEABLE_M4 = { 2130969586 };
    public static final int[] STYLEABLE_N4 = {
            16842972, 16843551, 2130969229, 2130969398, 2130969812
    };
    /**
     * Its single value, 2130969318, is also the middle element of STYLEABLE_LOWER_o1.
     */
    public static final int[] STYLEABLE_O4 = { 2130969318 };
    public static final int[] STYLEABLE_Q4 = { 2130969349, 2130969804 };
    public static final int[] STYLEABLE_R4 = { 2130969428, 2130969434 };
    public static final int[] STYLEABLE_S4 = {
            16842948, 16842987, 16842993, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032,
            2130969189, 2130969503, 2130969564, 2130969579
    };
    public static final int[] STYLEABLE_T4 = { 2130969139 };
    public static final int[] STYLEABLE_U4 = { 2130968675 };
    public static final int[] STYLEABLE_W4 = {
            16842970, 16843039, 16843296, 16843364, 2130968790, 2130968851, 2130968913,
            2130969088, 2130969120, 2130969186, 2130969485, 2130969486, 2130969514, 2130969515,
            2130969607, 2130969616, 2130969813
    };
    /**
     * Ten values: 2130968878 to 2130968882, then 2130968884 onward; 2130968883 is not here, but it
     * is in STYLEABLE_O2.
     */
    public static final int[] STYLEABLE_X4 = {
            2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968884, 2130968885,
            2130968886, 2130968887, 2130968888
    };
    /**
     * Eleven elements; indexes 0 to 6 hold the full consecutive run 2130968867 to 2130968873.
     */
    public static final int[] STYLEABLE_LOWER_i5 = {
            2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873,
            2130969528, 2130969536, 2130969598, 2130969599
    };
    public static final int[] STYLEABLE_LOWER_j5 = {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969090, 2130969091,
            2130969181, 2130969182, 2130969729, 2130969730, 2130969734, 2130969735, 2130969736,
            2130969740, 2130969741, 2130969742, 2130969746, 2130969778, 2130969779, 2130969780,
            2130969785
    };
    public static final int[] STYLEABLE_LOWER_k5 = {
            2130969561, 2130969562, 2130969563
    };
    public static final int[] STYLEABLE_LOWER_l5 = {
            16843039, 2130968612, 2130968632, 2130968653, 2130968656, 2130968657, 2130968973,
            2130969333, 2130969528, 2130969536
    };
    public static final int[] STYLEABLE_LOWER_w5 = {
            16842930, 16843126, 16843131, 16843362, 2130969461
    };
    /**
     * Its upper-band value 2130968858 is also element 0 of STYLEABLE_U7.
     */
    public static final int[] STYLEABLE_LOWER_x5 = { 16842960, 2130968858 };
    public static final int[] STYLEABLE_LOWER_y5 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] STYLEABLE_LOWER_z5 = { 16843161 };
    public static final int[] STYLEABLE_A5 = { 2130968914 };
    public static final int[] STYLEABLE_B5 = {
            16843044, 16843045, 16843074, 2130969548, 2130969572, 2130969620, 2130969621,
            2130969625, 2130969737, 2130969738, 2130969739, 2130969777, 2130969787, 2130969788
    };
    public static final int[] STYLEABLE_C5 = { 2130969802 };
    public static final int[] STYLEABLE_D5 = { 16842754, 16842994, 16843087 };
    /**
     * 26 elements drawn from 2130969629 to 2130969656, a span of 28 integers, so the run is not
     * contiguous: 2130969651 and 2130969653 are absent, and index 22 holds 2130969652.
     */
    public static final int[] STYLEABLE_H5 = {
            2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635,
            2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642,
            2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649,
            2130969650, 2130969652, 2130969654, 2130969655, 2130969656
    };
    public static final int[] STYLEABLE_LOWER_i6 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969071, 2130969080,
            2130969662, 2130969717
    };
    public static final int[] STYLEABLE_LOWER_w6 = { 2130969712 };
    /**
     * 67 elements, indexes 0 to 66: seven lower-band values, then 60 upper-band ones, including
     * the pair 2130969528, 2130969536.
     */
    public static final int[] STYLEABLE_LOWER_y6 = {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
            2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696,
            2130968697, 2130968698, 2130968699, 2130968700, 2130968889, 2130968890, 2130968891,
            2130968892, 2130968893, 2130968894, 2130968981, 2130968982, 2130968983, 2130968984,
            2130968985, 2130968986, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997,
            2130968999, 2130969000, 2130969003, 2130969094, 2130969095, 2130969096, 2130969097,
            2130969102, 2130969103, 2130969104, 2130969105, 2130969439, 2130969440, 2130969441,
            2130969442, 2130969443, 2130969454, 2130969455, 2130969456, 2130969474, 2130969475,
            2130969476, 2130969528, 2130969536, 2130969581, 2130969582, 2130969583, 2130969584,
            2130969585, 2130969613, 2130969614, 2130969615
    };
    public static final int[] STYLEABLE_M7 = {
            16842804, 2130968987, 2130968988
    };
    /**
     * 30 elements; indexes 5 to 10 hold 2130968861 to 2130968866, the same six values found at
     * indexes 3 to 8 of STYLEABLE_LOWER_a.
     */
    public static final int[] STYLEABLE_Q7 = {
            16842927, 16843072, 2130968708, 2130968798, 2130968799, 2130968861, 2130968862,
            2130968863, 2130968864, 2130968865, 2130968866, 2130969282, 2130969284, 2130969334,
            2130969342, 2130969405, 2130969406, 2130969461, 2130969608, 2130969610, 2130969611,
            2130969749, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758,
            2130969760, 2130969761
    };
    public static final int[] STYLEABLE_R7 = {
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130968656
    };
    public static final int[] STYLEABLE_S7 = {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130969789
    };
    public static final int[] STYLEABLE_T7 = {
            16842960, 2130968646, 2130968854, 2130968855, 2130968967, 2130969188, 2130969395,
            2130969444, 2130969580, 2130969790, 2130969792
    };
    public static final int[] STYLEABLE_U7 = {
            2130968858, 2130969498, 2130969499, 2130969500, 2130969501
    };
    /**
     * Index 0 holds 16842752, the smallest value in any array here.
     */
    public static final int[] STYLEABLE_V7 = {
            16842752, 16842970, 2130969430, 2130969433, 2130969727
    };
    public static final int[] STYLEABLE_W7 = { 16842964, 2130968656, 2130968657 };
    /**
     * Its only value, 16842948, is also element 0 of STYLEABLE_LOWER_w1, STYLEABLE_LOWER_x1,
     * STYLEABLE_LOWER_z1, STYLEABLE_A2 and STYLEABLE_S4.
     */
    public static final int[] STYLEABLE_X7 = { 16842948 };
    /**
     * Three lower-band values, the last two consecutive: 16842994 and 16842995.
     */
    public static final int[] STYLEABLE_Y7 = { 16842960, 16842994, 16842995 };
}
