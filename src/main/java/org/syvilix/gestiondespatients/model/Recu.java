/*
 * Holds a payment receipt as a JPA entity: the amount, the reason, the place and the payment date,
 * plus timestamps stamped by lifecycle callbacks. It belongs to one patient through the patient_id
 * foreign key, which it owns. It is also the inverse side of a one-to-one with Facture, whose recu
 * field holds that key. The patient link is hidden from JSON for both reading and writing, while
 * the invoice is not.
 */
package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Cette classe contient tous les informations légales qui doivent
 * constituées d'un recu. Cette classe sera précieuse durant
 * l'accomplissement de nos tâches.
 */
@Entity
@Table(name = "recu")
public class Recu {

    @Id
    @GeneratedValue
    private Long id;

    @Column
    private Double montant;

    /**
     * raison
     */
    @Column
    private String motif;

    /**
     * Lieu du payement
     */
    @Column
    private String lieu;

    /**
     * Date du payement
     */
    @Column(name = "date_payement")
    private Date datePayment;

    /**
     * Filled by onCreate at insert time, replacing any value from the constructor or setter.
     */
    @Column(name = "date_creation")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateCreation;

    /**
     * Null until the first update, then refreshed by onUpdate on each one.
     */
    @Column(name = "date_modification")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateModification;

    /**
     * A chaque recu, correspond une et une seule facture
     */
    @OneToOne(mappedBy = "recu")
    private Facture facture;

    /**
     * Plusieurs recus partagent le même patient
     */
    @JsonIgnore
    @ManyToOne
    @JoinColumn(name = "patient_id")
    private Patient patient;

    @PrePersist
    protected void onCreate() {
        this.dateCreation = new Date();
    }

    @PreUpdate
    protected void onUpdate() {
        this.dateModification = new Date();
    }

    /**
     * Copies each argument as given. Passing a facture here does not store the link, since
     * Facture's recu field owns that key.
     */
    public Recu(
            final Long id,
            final Double montant,
            final String motif,
            final String lieu,
            final Date datePayment,
            final Date dateCreation,
            final Date dateModification,
            final Facture facture,
            final Patient patient
    ) {
        this.id = id;
        this.montant = montant;
        this.motif = motif;
        this.lieu = lieu;
        this.datePayment = datePayment;
        this.dateCreation = dateCreation;
        this.dateModification = dateModification;
        this.facture = facture;
        this.patient = patient;
    }

    public Recu() {

    }

    public Long getId() {
        return id;
    }

    public Double getMontant() {
        return montant;
    }

    public String getMotif() {
        return motif;
    }

    public String getLieu() {
        return lieu;
    }

    public Date getDatePayment() {
        return datePayment;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public Date getDateModification() {
        return dateModification;
    }

    /**
     * Not ignored by Jackson, so a serialised receipt includes its invoice.
     */
    public Facture getFacture() {
        return facture;
    }

    /**
     * Removing this receipt from the patient's recus list, or deleting the patient, deletes the
     * receipt, since that list cascades ALL with orphanRemoval.
     */
    public Patient getPatient() {
        return patient;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setMontant(final Double montant) {
        this.montant = montant;
    }

    public void setMotif(final String motif) {
        this.motif = motif;
    }

    public void setLieu(final String lieu) {
        this.lieu = lieu;
    }

    public void setDatePayment(final Date datePayment) {
        this.datePayment = datePayment;
    }

    public void setDateCreation(final Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public void setDateModification(final Date dateModification) {
        this.dateModification = dateModification;
    }

    /**
     * Changes only the inverse side of the one-to-one. To store or move the link, set recu on the
     * Facture.
     */
    public void setFacture(final Facture facture) {
        this.facture = facture;
    }

    /**
     * Hidden from Jackson like the field, so a request body cannot attach a receipt to a patient;
     * code must call this to set patient_id.
     */
    @JsonIgnore
    public void setPatient(final Patient patient) {
        this.patient = patient;
    }

}
