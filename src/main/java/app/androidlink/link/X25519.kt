package app.androidlink.link

import app.db.KeyPair
import app.crypto.Crypto
import app.util.checkBounds
import com.google.android.gms.internal.measurement.lf_2

object X25519 {

    private const val PRIVATE_KEY_BYTES = 32
    private const val PUBLIC_KEY_BYTES = 32

    /**
     * Derives the X25519 public key for a 32-byte [privateKey] and returns both as a
     * [KeyPair]. Throws [IllegalArgumentException] for a key of another size.
     */
    fun keyPairFromPrivate(crypto: Crypto, privateKey: ByteArray): KeyPair {
        require(privateKey.size == PRIVATE_KEY_BYTES) { "an X25519 private key is 32 bytes" }
        val publicKey = ByteArray(PUBLIC_KEY_BYTES)
        checkBounds(privateKey, 0, PRIVATE_KEY_BYTES)
        checkBounds(publicKey, 0, PUBLIC_KEY_BYTES)
        val uCoordinate = IntArray(10)
        val denominator = IntArray(10)
        checkBounds(privateKey, 0, PRIVATE_KEY_BYTES)
        val scalar = ByteArray(32)
        mh.a_2.e(privateKey, scalar)
        val point = lf_2()
        // mh.a_2.k is the build guard and is assigned only while this lock is held, so concurrent
        // first calls build the tables once.
        synchronized(mh.a_2.h) {
            // The shared base-point tables are built once, on first use.
            if (mh.a_2.k == null) {
                // 96 slots: 16 entries from the first base, 16 from the second, then 8 blocks of 8
                // entries starting at index 32.
                val points = arrayOfNulls<ff.w_2>(96)
                val scratch = a0.e0_2()
                scratch.a = IntArray(10)
                scratch.b = IntArray(10)
                val baseX = IntArray(10)
                val baseY = IntArray(10)
                val curveX = mh.a_2.a
                lh.a_2.e(0, 0, curveX, baseX)
                val curveY = mh.a_2.b
                lh.a_2.e(0, 0, curveY, baseY)
                val base = ff.w_2(18)
                lh.a_2.e(0, 0, baseX, base.n as IntArray)
                lh.a_2.e(0, 0, baseY, base.o as IntArray)
                lh.a_2.r(base.p_3 as IntArray)
                lh.a_2.p(baseX, baseY, base.q as IntArray)
                points[0] = base
                val baseDoubled = ff.w_2(18)
                mh.a_2.b(base, base, baseDoubled, scratch)
                // Each entry combines the previous one with baseDoubled, filling indices 1 to 15.
                for (i in 1 until 16) {
                    val entry = ff.w_2(18)
                    mh.a_2.b(points[i - 1], baseDoubled, entry, scratch)
                    points[i] = entry
                }
                val secondX = IntArray(10)
                val secondY = IntArray(10)
                lh.a_2.e(0, 0, mh.a_2.c, secondX)
                lh.a_2.e(0, 0, mh.a_2.d, secondY)
                val second = ff.w_2(18)
                lh.a_2.e(0, 0, secondX, second.n as IntArray)
                lh.a_2.e(0, 0, secondY, second.o as IntArray)
                lh.a_2.r(second.p_3 as IntArray)
                lh.a_2.p(secondX, secondY, second.q as IntArray)
                points[16] = second
                val secondDoubled = ff.w_2(18)
                mh.a_2.b(second, second, secondDoubled, scratch)
                for (i in 1 until 16) {
                    val entry = ff.w_2(18)
                    mh.a_2.b(points[i + 15], secondDoubled, entry, scratch)
                    points[16 + i] = entry
                }
                val walker = lf_2()
                lh.a_2.e(0, 0, curveX, walker.n as IntArray)
                lh.a_2.e(0, 0, curveY, walker.o as IntArray)
                lh.a_2.r(walker.p as IntArray)
                lh.a_2.e(0, 0, walker.n as IntArray, walker.q as IntArray)
                lh.a_2.e(0, 0, walker.o as IntArray, walker.r as IntArray)
                val doublings = Array(4) { ff.w_2(18) }
                val temp = ff.w_2(18)
                // Block entries start after the two 16-entry runs: 32 + 8 blocks × 8 = 96.
                var next = 32
                for (block in 0 until 8) {
                    val sum = ff.w_2(18)
                    for (step in 0 until 4) {
                        if (step == 0) {
                            mh.a_2.c(walker, sum)
                        } else {
                            mh.a_2.c(walker, temp)
                            mh.a_2.b(sum, temp, sum, scratch)
                        }
                        mh.a_2.d(walker)
                        mh.a_2.c(walker, doublings[step])
                        // block + step reaches 10 only at block 7, step 3, so the final pass skips
                        // seven doublings that nothing would use.
                        if (block + step != 10) {
                            for (j in 1 until 8) {
                                mh.a_2.d(walker)
                            }
                        }
                    }
                    val sumX = sum.n as IntArray
                    for (j in 0 until 10) {
                        sumX[j] = -sumX[j]
                    }
                    val sumT = sum.q as IntArray
                    for (j in 0 until 10) {
                        sumT[j] = -sumT[j]
                    }
                    points[next] = sum
                    next++
                    for (level in 0 until 3) {
                        val count = 1 shl level
                        var j = 0
                        while (j < count) {
                            val combined = ff.w_2(18)
                            points[next] = combined
                            mh.a_2.b(points[next - count], doublings[level], combined, scratch)
                            j++
                            next++
                        }
                    }
                }
                mh.a_2.a(points)
                // mh.a_2.i and mh.a_2.j each get 16 entries built from points 0–15 and 16–31,
                // respectively.
                mh.a_2.i = arrayOfNulls<jb.i_2>(16)
                for (index in 0 until 16) {
                    val entry = points[index]!!
                    val precomp = jb.i_2(8)
                    val entryX = entry.n as IntArray
                    lh.a_2.p(entryX, entry.p_3 as IntArray, entryX)
                    val entryY = entry.o as IntArray
                    lh.a_2.p(entryY, entry.p_3 as IntArray, entryY)
                    lh.a_2.b(entry.o as IntArray, entry.n as IntArray, precomp.o as IntArray, precomp.n_3 as IntArray)
                    lh.a_2.p(entry.n as IntArray, entry.o as IntArray, precomp.p as IntArray)
                    val precompXyd = precomp.p as IntArray
                    lh.a_2.p(precompXyd, mh.a_2.g, precompXyd)
                    lh.a_2.q(precomp.n_3 as IntArray)
                    lh.a_2.q(precomp.o as IntArray)
                    lh.a_2.q(precomp.p as IntArray)
                    mh.a_2.i[index] = precomp
                }
                mh.a_2.j = arrayOfNulls<jb.i_2>(16)
                for (index in 0 until 16) {
                    val entry = points[16 + index]!!
                    val precomp = jb.i_2(8)
                    val entryX = entry.n as IntArray
                    lh.a_2.p(entryX, entry.p_3 as IntArray, entryX)
                    val entryY = entry.o as IntArray
                    lh.a_2.p(entryY, entry.p_3 as IntArray, entryY)
                    lh.a_2.b(entry.o as IntArray, entry.n as IntArray, precomp.o as IntArray, precomp.n_3 as IntArray)
                    lh.a_2.p(entry.n as IntArray, entry.o as IntArray, precomp.p as IntArray)
                    val precompXyd = precomp.p as IntArray
                    lh.a_2.p(precompXyd, mh.a_2.g, precompXyd)
                    lh.a_2.q(precomp.n_3 as IntArray)
                    lh.a_2.q(precomp.o as IntArray)
                    lh.a_2.q(precomp.p as IntArray)
                    mh.a_2.j[index] = precomp
                }
                // The flat table holds the 64 entries from index 32 onward, 30 ints each (three
                // 10-limb values): 64 × 30 = 1920.
                mh.a_2.k = IntArray(1920)
                val tableYmx = IntArray(10)
                val tableYpx = IntArray(10)
                val tableXyd = IntArray(10)
                var offset = 0
                for (index in 32 until 96) {
                    val entry = points[index]!!
                    val entryX = entry.n as IntArray
                    lh.a_2.p(entryX, entry.p_3 as IntArray, entryX)
                    val entryY = entry.o as IntArray
                    lh.a_2.p(entryY, entry.p_3 as IntArray, entryY)
                    lh.a_2.b(entry.o as IntArray, entry.n as IntArray, tableYpx, tableYmx)
                    lh.a_2.p(entry.n as IntArray, entry.o as IntArray, tableXyd)
                    lh.a_2.p(tableXyd, mh.a_2.g, tableXyd)
                    lh.a_2.q(tableYmx)
                    lh.a_2.q(tableYpx)
                    lh.a_2.q(tableXyd)
                    lh.a_2.e(0, offset, tableYmx, mh.a_2.k)
                    lh.a_2.e(0, offset + 10, tableYpx, mh.a_2.k)
                    lh.a_2.e(0, offset + 20, tableXyd, mh.a_2.k)
                    offset += 30
                }
            }
        }
        // Reads the scalar as eight little-endian 32-bit words.
        val k = IntArray(8)
        for (i in 0 until 8) {
            k[i] = (scalar[4 * i].toInt() and 0xFF) or
                    ((scalar[4 * i + 1].toInt() and 0xFF) shl 8) or
                    ((scalar[4 * i + 2].toInt() and 0xFF) shl 16) or
                    (scalar[4 * i + 3].toInt() shl 24)
        }
        val k0i = k[0].inv()
        val modulus = mh.a_2.l
        // mask is 0xffffffff when k[0] is even and 0 when it is odd, so mh.a_2.l is added without
        // branching on that bit. For k[0] = 6 the words of mh.a_2.l are added in full; for k[0] =
        // 7 only zeros are added.
        val mask = (-(k0i and 1)).toLong() and 0xffffffffL
        var carry = 0L
        for (index in 0 until 8) {
            val sum = (k[index].toLong() and 0xffffffffL) + (modulus[index].toLong() and mask) + carry
            k[index] = sum.toInt()
            carry = sum ushr 32
        }
        // This halves the 256-bit value. Each word takes the low bit of the word above it, and
        // k[7] gets a set top bit from the initial 1.
        var previousWord = 1
        var index = 8
        while (--index >= 0) {
            val word = k[index]
            k[index] = (previousWord shl 31) or (word ushr 1)
            previousWord = word
        }
        for (i in 0 until 8) {
            k[i] = n3.d.M(n3.d.M(n3.d.M(n3.d.M(k[i], 11141290, 7), 52428, 14), 15728880, 4), 65280, 8)
        }
        val ymx = IntArray(10)
        val ypx = IntArray(10)
        val xyd = IntArray(10)
        val product = IntArray(10)
        val pointX = point.n as IntArray
        for (j in 0 until 10) {
            pointX[j] = 0
        }
        lh.a_2.r(point.o as IntArray)
        lh.a_2.r(point.p as IntArray)
        val pointU = point.q as IntArray
        for (j in 0 until 10) {
            pointU[j] = 0
        }
        lh.a_2.r(point.r as IntArray)
        var shift = 28
        var previous = 0
        // Fixed-base multiplication, four bits of each word per round, using the table in mh.a_2.k.
        while (true) {
            var i = 0
            while (i < 8) {
                val digit = k[i] ushr shift
                // Bit 3 is the digit's sign, and abs is its low three bits after an xor with the
                // sign. For example, digit 10 (0b1010) gives sign 1 and abs 5.
                val sign = (digit ushr 3) and 1
                val abs = (-sign xor digit) and 7
                // Each word owns 8 entries × 30 ints = 240 ints, and 8 words × 240 = 1920 covers
                // the whole table.
                var pos = i * 240
                // All eight entries are read every time. entryMask is -1 only when b equals abs (b
                // xor abs - 1 is negative only at 0) and 0 otherwise, so which memory is read does
                // not depend on the digit.
                for (b in 0 until 8) {
                    val entryMask = ((b xor abs) - 1) shr 31
                    lh.a_2.c(entryMask, pos, mh.a_2.k, ymx)
                    lh.a_2.c(entryMask, pos + 10, mh.a_2.k, ypx)
                    lh.a_2.c(entryMask, pos + 20, mh.a_2.k, xyd)
                    pos += 30
                }
                // Only the change of sign from the previous digit is applied here. After the last
                // round, the remaining sign is applied once more before the result is checked.
                val negative = previous xor sign
                lh.a_2.d(negative, point.n as IntArray)
                lh.a_2.d(negative, point.q as IntArray)
                val x = point.n as IntArray
                val y = point.o as IntArray
                val u = point.q as IntArray
                val v = point.r as IntArray
                lh.a_2.b(y, x, y, x)
                lh.a_2.p(x, ymx, x)
                lh.a_2.p(y, ypx, y)
                lh.a_2.p(u, v, product)
                lh.a_2.p(product, xyd, product)
                lh.a_2.b(y, x, v, u)
                val z = point.p as IntArray
                lh.a_2.b(z, product, y, x)
                lh.a_2.p(x, y, z)
                lh.a_2.p(x, u, point.n as IntArray)
                lh.a_2.p(y, v, y)
                i++
                previous = sign
            }
            shift -= 4
            if (shift < 0) {
                lh.a_2.d(previous, point.n as IntArray)
                lh.a_2.d(previous, point.q as IntArray)
                val xy = IntArray(10)
                val xSquared = IntArray(10)
                val ySquared = IntArray(10)
                val zSquared = IntArray(10)
                lh.a_2.t(point.n as IntArray, xSquared)
                lh.a_2.t(point.o as IntArray, ySquared)
                lh.a_2.t(point.p as IntArray, zSquared)
                lh.a_2.p(xSquared, ySquared, xy)
                lh.a_2.u(xSquared, ySquared, xSquared)
                lh.a_2.p(xSquared, zSquared, xSquared)
                lh.a_2.t(zSquared, zSquared)
                lh.a_2.p(xy, mh.a_2.e, xy)
                lh.a_2.a(xy, zSquared, xy)
                lh.a_2.a(xy, xSquared, xy)
                lh.a_2.q(xy)
                lh.a_2.q(ySquared)
                lh.a_2.q(zSquared)
                // Verifies the computed point before it is encoded.
                if ((lh.a_2.n(xy) and lh.a_2.n(ySquared).inv() and lh.a_2.n(zSquared).inv()) == 0) {
                    // When this check fails, no key pair is returned.
                    throw IllegalStateException()
                }
                lh.a_2.e(0, 0, point.o as IntArray, uCoordinate)
                lh.a_2.e(0, 0, point.p as IntArray, denominator)
                lh.a_2.b(denominator, uCoordinate, uCoordinate, denominator)
                lh.a_2.m(denominator, denominator)
                lh.a_2.p(uCoordinate, denominator, uCoordinate)
                lh.a_2.q(uCoordinate)
                lh.a_2.j(0, 0, publicKey, uCoordinate)
                lh.a_2.j(5, 16, publicKey, uCoordinate)
                return KeyPair(privateKey, publicKey)
            }
            // This runs between rounds, never after the last one, which returns from inside the
            // loop.
            mh.a_2.d(point)
        }
    }

    val cipherGroups: List<List<Mode>> = listOf(
        listOf(Mode.E),
        listOf(Mode.E, Mode.EE, Mode.S, Mode.ES),
        listOf(Mode.S, Mode.SE)
    )
}
