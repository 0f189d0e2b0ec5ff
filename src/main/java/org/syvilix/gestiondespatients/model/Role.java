/*
 * JPA entity for a staff role: a name plus timestamps kept by @PrePersist and @PreUpdate
 * callbacks. Staff members point to it through PersonnelMedical.role. The reverse list is mapped
 * only from that side and is kept out of JSON.
 */
package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Rôle d'un personnel médical (Admin, Medecin, Caissier...). Son nom devient l'autorité du
 * personnel connecté.
 */
@Entity
@Table(name = "role")
public class Role {

    /**
     * Generated on insert, so it is null before the first save.
     */
    @Id
    @GeneratedValue
    private Long id;

    /**
     * Because this name becomes the authority, CustomTokenService.generateToken copies it into the
     * token's space-separated scope claim. Renaming a role therefore changes what newly issued
     * tokens carry.
     */
    @Column
    private String nom;

    @Column(name = "date_creation")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateCreation;

    @Column(name = "date_modification")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateModification;

    /**
     * Inverse side of PersonnelMedical.role, hidden from JSON both ways.
     */
    @JsonIgnore
    @OneToMany(mappedBy = "role")
    private List<PersonnelMedical> personnels = new ArrayList<>();

    /**
     * Overwrites any dateCreation given before the first insert.
     */
    @PrePersist
    protected void onCreate() {
        this.dateCreation = new Date();
    }

    /**
     * Not called on insert, so dateModification stays null until the role is first updated.
     */
    @PreUpdate
    protected void onUpdate() {
        this.dateModification = new Date();
    }

    /**
     * Stores the list as given. Passing null replaces the empty-list default.
     */
    public Role(final Long id, final String nom, final Date dateCreation, final Date dateModification, final List<PersonnelMedical> personnels) {
        this.id = id;
        this.nom = nom;
        this.dateCreation = dateCreation;
        this.dateModification = dateModification;
        this.personnels = personnels;
    }

    /**
     * No-argument constructor required by JPA. It keeps personnels as an empty list.
     */
    public Role() {
    }

    public Long getId() {
        return id;
    }

    public String getNom() {
        return nom;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public Date getDateModification() {
        return dateModification;
    }

    /**
     * This is the inverse side. Adding a PersonnelMedical here without setting its role does not
     * store the link.
     */
    public List<PersonnelMedical> getPersonnels() {
        return personnels;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setNom(final String nom) {
        this.nom = nom;
    }

    public void setDateCreation(final Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public void setDateModification(final Date dateModification) {
        this.dateModification = dateModification;
    }

    @JsonIgnore
    public void setPersonnels(final List<PersonnelMedical> personnels) {
        this.personnels = personnels;
    }

}
