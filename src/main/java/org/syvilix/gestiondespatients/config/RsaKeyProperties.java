package org.syvilix.gestiondespatients.config;

import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.ConstructorBinding;

/**
 * The RSA key pair that tokens are signed and checked with, read from the PEM files named by
 * rsa.public-key and rsa.private-key in application.properties.
 */
@ConstructorBinding
@ConfigurationProperties(prefix = "rsa")
public record RsaKeyProperties(RSAPublicKey publicKey, RSAPrivateKey privateKey) {
}
