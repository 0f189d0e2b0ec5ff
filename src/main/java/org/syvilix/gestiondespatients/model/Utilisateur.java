/*
 * Mapped superclass holding the identity, personal, contact, login and timestamp columns that
 * Patient and PersonnelMedical share. As a @MappedSuperclass it has no table of its own; its
 * columns are repeated in each subclass's table. The @PrePersist and @PreUpdate callbacks declared
 * here run for entities of both subclasses. The constructors are protected, so instances exist
 * only through a subclass.
 */
package org.syvilix.gestiondespatients.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Cette classe contient les informations communes à toute personne connue de l'hôpital.
 * Patient et PersonnelMedical en héritent, chacun dans sa propre table.
 */
@MappedSuperclass
public abstract class Utilisateur {

    /**
     * Generated on insert, so it is null on an instance that has not been saved.
     */
    @Id
    @GeneratedValue
    private Long id;

    @Column
    private String nom;

    /**
     * Identifiant de connexion
     */
    @Column
    private String username;

    @Column
    private String prenom;

    @Column
    private String adresse;

    /**
     * Plain text, so any value is accepted; there is no enum or check in this class.
     */
    @Column
    private String sexe;

    /**
     * Mapped as TIMESTAMP, so the time of day stored with the birth date is kept as given.
     */
    @Column(name = "date_de_naissance")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateDeNaissance;

    /**
     * Free text with no format applied here, unlike email, which has its own column.
     */
    @Column
    private String contact;

    @Column
    private String email;

    /**
     * Stored as given, without hashing.
     */
    @Column(name = "mot_de_passe")
    private String motDePasse;

    @Column(name = "date_creation")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateCreation;

    @Column(name = "date_modification")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateModification;

    /**
     * Overwrites any dateCreation given before the first insert.
     */
    @PrePersist
    protected void onCreate() {
        this.dateCreation = new Date();
    }

    /**
     * Not called on insert, so dateModification stays null until the first update.
     */
    @PreUpdate
    protected void onUpdate() {
        this.dateModification = new Date();
    }

    /**
     * Sets every field as passed, including both timestamps. At the first insert, onCreate still
     * replaces the dateCreation given here.
     */
    protected Utilisateur(
            final Long id,
            final String nom,
            final String username,
            final String prenom,
            final String adresse,
            final String sexe,
            final Date dateDeNaissance,
            final String contact,
            final String email,
            final String motDePasse,
            final Date dateCreation,
            final Date dateModification
    ) {
        this.id = id;
        this.nom = nom;
        this.username = username;
        this.prenom = prenom;
        this.adresse = adresse;
        this.sexe = sexe;
        this.dateDeNaissance = dateDeNaissance;
        this.contact = contact;
        this.email = email;
        this.motDePasse = motDePasse;
        this.dateCreation = dateCreation;
        this.dateModification = dateModification;
    }

    /**
     * No-argument constructor that subclasses need so JPA can build them.
     */
    protected Utilisateur() {
    }

    public Long getId() {
        return id;
    }

    public String getNom() {
        return nom;
    }

    public String getUsername() {
        return username;
    }

    public String getPrenom() {
        return prenom;
    }

    public String getAdresse() {
        return adresse;
    }

    public String getSexe() {
        return sexe;
    }

    public Date getDateDeNaissance() {
        return dateDeNaissance;
    }

    public String getContact() {
        return contact;
    }

    public String getEmail() {
        return email;
    }

    public String getMotDePasse() {
        return motDePasse;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public Date getDateModification() {
        return dateModification;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setNom(final String nom) {
        this.nom = nom;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public void setPrenom(final String prenom) {
        this.prenom = prenom;
    }

    public void setAdresse(final String adresse) {
        this.adresse = adresse;
    }

    public void setSexe(final String sexe) {
        this.sexe = sexe;
    }

    public void setDateDeNaissance(final Date dateDeNaissance) {
        this.dateDeNaissance = dateDeNaissance;
    }

    public void setContact(final String contact) {
        this.contact = contact;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setMotDePasse(final String motDePasse) {
        this.motDePasse = motDePasse;
    }

    /**
     * A value set here before the first save is lost, because onCreate overwrites it. After that
     * it is kept unless changed again.
     */
    public void setDateCreation(final Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    /**
     * Any value set here is replaced by the current time when the next update is flushed.
     */
    public void setDateModification(final Date dateModification) {
        this.dateModification = dateModification;
    }

}
