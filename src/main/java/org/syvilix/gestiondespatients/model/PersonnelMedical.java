package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * L'entité PersonnelMedical hérite de l'entité Utilisateur et
 * contient les informations importantes relatives à un personnel du corps medical qui seront
 * nécessaires pour l'accomplissement de nos tâches.
 */
@Entity
@Table(name = "personnel_medical")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@JsonIgnoreProperties(value = { "motDePasse" }, allowSetters = true)
public class PersonnelMedical extends Utilisateur {

    /**
     * Liste de soins donnés par le personnel
     */
    @JsonIgnore
    @OneToMany(mappedBy = "personnelMedical", orphanRemoval = true, cascade = CascadeType.ALL)
    private List<Soin> soins = new ArrayList<>();

    /**
     * Liste des hospitalisations ouvertes par le personnel
     */
    @JsonIgnore
    @OneToMany(mappedBy = "personnelMedical", orphanRemoval = true, cascade = CascadeType.ALL)
    private List<Hospitalisation> hospitalisations = new ArrayList<>();

    /**
     * Plusieurs employés partage un même role
     */
    @ManyToOne
    @JoinColumn(name = "role_id", nullable = false)
    private Role role;

    /**
     * Plusieurs employés partagent un même service
     */
    @ManyToOne
    @JoinColumn(name = "service_id")
    private Service service;

    /**
     * Un personnel peut realiser plusieurs actes
     */
    @JsonIgnore
    @OneToMany(mappedBy = "personnelMedical", orphanRemoval = true, cascade = CascadeType.ALL)
    private List<Acte> actes = new ArrayList<>();

    /**
     * Un personnel a plusieurs rdv
     */
    @JsonIgnore
    @OneToMany(mappedBy = "personnelMedical", orphanRemoval = true, cascade = CascadeType.ALL)
    private List<Rdv> rdv = new ArrayList<>();

    /**
     * Un personel a plusieurs consultations
     */
    @JsonIgnore
    @OneToMany(mappedBy = "personnelMedical", orphanRemoval = true, cascade = CascadeType.ALL)
    private List<Consultation> consultations = new ArrayList<>();

    // Each list passed here replaces the initial empty one, so a null argument leaves that
    // relation null. role must be non-null before persisting, because role_id is NOT NULL.
    public PersonnelMedical(
            final Long id,
            final String username,
            final String nom,
            final String prenom,
            final String sexe,
            final Date dateDeNaissance,
            final String adresse,
            final String contact,
            final String email,
            final String motDePasse,
            final Date dateCreation,
            final Date dateModification,
            final List<Soin> soins,
            final List<Hospitalisation> hospitalisations,
            final Role role,
            final Service service,
            final List<Consultation> consultations,
            final List<Acte> actes,
            final List<Rdv> rdv
    ) {
        // motDePasse is stored by the superclass; the class-level @JsonIgnoreProperties reads it
        // from a request body but keeps it out of every answer.
        super(id, nom, username, prenom, adresse, sexe, dateDeNaissance, contact, email, motDePasse, dateCreation, dateModification);
        this.role = role;
        this.service = service;
        this.soins = soins;
        this.consultations = consultations;
        this.hospitalisations = hospitalisations;
        this.actes = actes;
        this.rdv = rdv;
    }

    public PersonnelMedical() {
    }

    public List<Soin> getSoins() {
        return soins;
    }

    public List<Hospitalisation> getHospitalisations() {
        return hospitalisations;
    }

    public Role getRole() {
        return role;
    }

    public Service getService() {
        return service;
    }

    public List<Acte> getActes() {
        return actes;
    }

    public List<Rdv> getRdv() {
        return rdv;
    }

    public List<Consultation> getConsultations() {
        return consultations;
    }

    // Ignoring the setter stops JSON input from replacing the list. These lists are also hidden on
    // output, because each child maps back to this personnel and serializing both sides would
    // recurse.
    @JsonIgnore
    public void setSoins(final List<Soin> soins) {
        this.soins = soins;
    }

    @JsonIgnore
    public void setHospitalisations(final List<Hospitalisation> hospitalisations) {
        this.hospitalisations = hospitalisations;
    }

    // The column is declared nullable = false, so a personnel without a role fails on insert.
    // There is no cascade, so the Role must already be persisted.
    public void setRole(final Role role) {
        this.role = role;
    }

    // service_id may be null. Service cascades ALL with orphanRemoval over its personnels, so
    // deleting the service deletes this personnel. Through the cascades here, that also deletes
    // its soins, hospitalisations, actes, rdv and consultations.
    public void setService(final Service service) {
        this.service = service;
    }

    @JsonIgnore
    public void setActes(final List<Acte> actes) {
        this.actes = actes;
    }

    // An Rdv is also listed in its service's rdv list with orphanRemoval. Removing it from either
    // list deletes the row on flush.
    @JsonIgnore
    public void setRdv(final List<Rdv> rdv) {
        this.rdv = rdv;
    }

    @JsonIgnore
    public void setConsultations(final List<Consultation> consultations) {
        this.consultations = consultations;
    }

}
