package digests

typealias MessageDigester = org.bouncycastle.crypto.Digest
