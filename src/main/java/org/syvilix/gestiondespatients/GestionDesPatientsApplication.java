/*
 * Starts the Spring Boot application with scheduled tasks enabled, RsaKeyProperties bound from
 * configuration, and a scan for other configuration-properties classes.
 */
package org.syvilix.gestiondespatients;

import org.syvilix.gestiondespatients.config.RsaKeyProperties;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.ConfigurationPropertiesScan;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@EnableConfigurationProperties(RsaKeyProperties.class)
@ConfigurationPropertiesScan()
@EnableScheduling
public class GestionDesPatientsApplication {

    /**
     * Hands the arguments to SpringApplication, which builds the context and then runs
     * CommandLineRunner beans.
     */
    public static void main(String[] args) {
        SpringApplication.run(GestionDesPatientsApplication.class, args);
    }

}
