/*
 * Spring Security user lookup that authenticates against medical staff. A username is resolved
 * through PersonnelMedicalRepository and wrapped in CustomUserDetails, which the framework then
 * uses to check credentials and authorities.
 */
package org.syvilix.gestiondespatients.service.impl;

import org.syvilix.gestiondespatients.model.PersonnelMedical;
import org.syvilix.gestiondespatients.repository.PersonnelMedicalRepository;
import org.syvilix.gestiondespatients.utils.CustomUserDetails;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service
public class UserDetailsServiceImpl implements UserDetailsService {
    private final PersonnelMedicalRepository personnelMedicalRepository;

    public UserDetailsServiceImpl(PersonnelMedicalRepository personnelMedicalRepository) {
        this.personnelMedicalRepository = personnelMedicalRepository;
    }

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        // A null result is treated as an unknown user and becomes a UsernameNotFoundException, the
        // type Spring Security expects from this method.
        PersonnelMedical personnelMedical = personnelMedicalRepository.findByUsername(username);
        if (personnelMedical == null) {
            throw new UsernameNotFoundException("Utilisateur non trouvé");
        }
        return new CustomUserDetails(personnelMedical);
    }
}
