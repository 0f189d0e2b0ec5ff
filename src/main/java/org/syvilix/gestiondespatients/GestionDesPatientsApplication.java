package org.syvilix.gestiondespatients;

import org.syvilix.gestiondespatients.config.RsaKeyProperties;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.ConfigurationPropertiesScan;
import org.springframework.boot.context.properties.EnableConfigurationProperties;

@SpringBootApplication
@EnableConfigurationProperties(RsaKeyProperties.class)
@ConfigurationPropertiesScan()
public class GestionDesPatientsApplication {

    public static void main(String[] args) {
        SpringApplication.run(GestionDesPatientsApplication.class, args);
    }

}
