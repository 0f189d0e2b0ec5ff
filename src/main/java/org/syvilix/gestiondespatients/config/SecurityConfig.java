/*
 * Sets up stateless token authentication built on one RSA key pair. Two filter chains split
 * requests: the order-1 chain handles only /auth/login with Basic credentials, and the order-2
 * chain takes everything else and checks bearer tokens with jwtDecoder. jwtEncoder signs with the
 * private key and jwtDecoder checks with the public key. Both keys come from RsaKeyProperties, so
 * a token verifies only while that pair stays the same.
 */
package org.syvilix.gestiondespatients.config;

import static org.springframework.security.config.Customizer.withDefaults;

import com.nimbusds.jose.jwk.JWKSet;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.jwk.source.ImmutableJWKSet;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.crypto.password.NoOpPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.oauth2.jwt.JwtDecoder;
import org.springframework.security.oauth2.jwt.JwtEncoder;
import org.springframework.security.oauth2.jwt.NimbusJwtDecoder;
import org.springframework.security.oauth2.jwt.NimbusJwtEncoder;
import org.springframework.security.web.SecurityFilterChain;

/**
 * POST /auth/login takes HTTP Basic credentials, checked through UserDetailsServiceImpl. Every
 * other endpoint takes the token it returns as "Authorization: Bearer". No session is kept.
 */
@Configuration
@EnableWebSecurity
public class SecurityConfig {

    /**
     * Shared by jwtDecoder and jwtEncoder, so both use the same key pair.
     */
    private final RsaKeyProperties rsaKeys;

    public SecurityConfig(RsaKeyProperties rsaKeys) {
        this.rsaKeys = rsaKeys;
    }

    @Bean
    @Order(1)
    public SecurityFilterChain loginFilterChain(HttpSecurity http) throws Exception {
        // The matcher limits this chain to /auth/login. Without it, this chain would claim every
        // request before apiFilterChain.
        return http
                .requestMatchers(matchers -> matchers.antMatchers("/auth/login"))
                .csrf(csrf -> csrf.disable())
                .authorizeRequests(auth -> auth.anyRequest().authenticated())
                .sessionManagement(session -> session.sessionCreationPolicy(SessionCreationPolicy.STATELESS))
                .httpBasic(withDefaults())
                .build();
    }

    /**
     * /error stays open so that the message of an error reaches the client.
     */
    @Bean
    @Order(2)
    public SecurityFilterChain apiFilterChain(HttpSecurity http) throws Exception {
        // With no request matcher, this chain gets every request that the order-1 chain did not
        // take.
        return http
                .csrf(csrf -> csrf.disable())
                .authorizeRequests(auth -> auth.antMatchers("/error").permitAll().anyRequest().authenticated())
                .sessionManagement(session -> session.sessionCreationPolicy(SessionCreationPolicy.STATELESS))
                .oauth2ResourceServer(oauth2 -> oauth2.jwt())
                .build();
    }

    /**
     * Passwords are stored as given, so they are compared as plain text.
     */
    @Bean
    @SuppressWarnings("deprecation")
    public PasswordEncoder passwordEncoder() {
        return NoOpPasswordEncoder.getInstance();
    }

    @Bean
    public JwtDecoder jwtDecoder() {
        // Only the public key is used here, so a token signed with any other private key fails the
        // check.
        return NimbusJwtDecoder.withPublicKey(rsaKeys.publicKey()).build();
    }

    @Bean
    public JwtEncoder jwtEncoder() {
        // The public and private halves go into one JWK, which the encoder signs with.
        RSAKey jwk = new RSAKey.Builder(rsaKeys.publicKey()).privateKey(rsaKeys.privateKey()).build();
        // The set holds this single key, so signing never has to choose among keys.
        return new NimbusJwtEncoder(new ImmutableJWKSet<>(new JWKSet(jwk)));
    }
}
