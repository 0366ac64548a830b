/*
 * Reads a whole file into memory, turns it into ciphertext or plaintext with one shared SM2
 * instance, and writes the result under the given name in an output directory. The SM2 instance is
 * built once, when the class loads, from the key pair in the static block.
 */
package com.garralin.landteam.landcloud.service.util;

import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 加密工具类
 **/
public class EncryptionTools {
    private static final Logger log = LoggerFactory.getLogger(EncryptionTools.class);

    private static SM2 sm2 = null;

    static {
        try {
            sm2 = new SM2("SM2_PRIVATE_KEY_HEX_PLACEHOLDER", "SM2_PUBLIC_KEY_HEX_PLACEHOLDER");
        } catch (Exception e) {
            log.info("SM2密钥初始化错误", e);
        }
    }

    /**
     * 加解密
     *
     * @param source
     * @param out
     * @param action true-生成加密文件；  false-生成解密文件
     *
     * */
    public static void encryptionOrDecryption(String source, String out, String fileName, boolean action) {
        byte[] bytes = FileUtil.fileToByte(source);
        byte[] result;
        // Encryption stores the ciphertext as hex text, so decryption first reads the file's bytes
        // back as that string and then decrypts it with the private key.
        if (action) {
            //生成加密文件
            result = sm2.encryptHex(bytes, KeyType.PublicKey).getBytes();
        } else {
            //生成解密文件
            result = sm2.decrypt(new String(bytes), KeyType.PrivateKey);
        }
        FileUtil.byteToFile(result,out,fileName);
    }

    public static void main(String[] args)
    {
        encryptionOrDecryption("D:\\test\\test.pdf", "D:\\test", "encrypt.pdf", true);

        encryptionOrDecryption("D:\\test\\encrypt.pdf", "D:\\test", "decrypt.pdf", false);
    }
}
