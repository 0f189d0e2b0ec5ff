/*
 * Wraps a PersonnelMedical so Spring Security can authenticate it through the UserDetails
 * contract. The username and password are read from the wrapped entity on every call rather than
 * copied. The entity's single role name becomes the only granted authority. getPersonnelMedical
 * lets callers reach the full entity after login.
 */
package org.syvilix.gestiondespatients.utils;

import java.util.Collection;
import java.util.Collections;

import org.syvilix.gestiondespatients.model.PersonnelMedical;
import org.syvilix.gestiondespatients.model.Role;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

public class CustomUserDetails implements UserDetails {

    private final PersonnelMedical personnelMedical;

    public CustomUserDetails(PersonnelMedical personnelMedical) {
        this.personnelMedical = personnelMedical;
    }

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        Role role = personnelMedical.getRole();
        // The role name is used unchanged as the authority string; a null role on the entity makes
        // role.getNom() throw NullPointerException.
        return Collections.singletonList(new SimpleGrantedAuthority(role.getNom()));
    }

    @Override
    public String getPassword() {
        return personnelMedical.getMotDePasse();
    }

    @Override
    public String getUsername() {
        return personnelMedical.getUsername();
    }

    @Override
    public boolean isAccountNonExpired() {
        // All four status checks return true, so expiry, locking and disabling never block this
        // account at the UserDetails level.
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public PersonnelMedical getPersonnelMedical() {
        return personnelMedical;
    }
}
