package com.bririria.quartz.nip04Dm.crypto

import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.core.hexToByteArray
import com.bririria.quartz.nip01Core.signers.NostrSigner
import com.bririria.quartz.nip01Core.signers.SignerException
import fr.acinq.secp256k1.Secp256k1
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** NIP-04: [text] for [to], AES-256-CBC under the x coordinate of the shared ECDH point, as `base64?iv=base64`. */
fun NostrSigner.nip04Encrypt(text: String, to: HexKey): String {
    val privKey = keyPair.privKey ?: throw SignerException("This account has no private key and can't encrypt")
    val shared = Secp256k1.pubKeyTweakMul("02$to".hexToByteArray(), privKey).copyOfRange(1, 33)
    val iv = ByteArray(16).also(SecureRandom()::nextBytes)
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(shared, "AES"), IvParameterSpec(iv)) }
    val base64 = Base64.getEncoder()
    return base64.encodeToString(cipher.doFinal(text.toByteArray())) + "?iv=" + base64.encodeToString(iv)
}
