package digestimpl

typealias SpongeDigest = org.bouncycastle.crypto.digests.SHAKEDigest
