/*
 * Answers a login request with a token. Spring supplies the current Authentication, and when its
 * principal is a CustomUserDetails the controller asks CustomTokenService for a token. It returns
 * that token together with the PersonnelMedical linked to the principal. A missing Authentication,
 * or any other kind of principal, gets 401 with no body.
 */
package org.syvilix.gestiondespatients.controller;

import java.util.HashMap;
import java.util.Map;

import org.syvilix.gestiondespatients.model.PersonnelMedical;
import org.syvilix.gestiondespatients.service.CustomTokenService;
import org.syvilix.gestiondespatients.utils.CustomUserDetails;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/auth")
public class AuthController {

    private final CustomTokenService tokenService;
    private static final Logger LOG = LoggerFactory.getLogger(AuthController.class);

    public AuthController(CustomTokenService tokenService) {
        this.tokenService = tokenService;
    }

    /**
     * The Authentication argument is resolved from the security context, so the security chain
     * must already have checked the credentials before this method runs; the method checks none
     * itself.
     */
    @PostMapping("/login")
    public ResponseEntity<Map<String, Object>> login(Authentication authentication) {

        if (authentication != null && authentication.getPrincipal() instanceof CustomUserDetails) {
            CustomUserDetails userDetails = (CustomUserDetails) authentication.getPrincipal();
            PersonnelMedical personnelMedical = userDetails.getPersonnelMedical();

            String token = tokenService.generateToken(authentication);
            // The map is serialized as one object with keys user and token.
            Map<String, Object> res = new HashMap<>();
            res.put("user", personnelMedical);
            res.put("token", token);

            return new ResponseEntity(res, HttpStatus.OK);
        }
        return new ResponseEntity(null, HttpStatus.UNAUTHORIZED);
    }
}
