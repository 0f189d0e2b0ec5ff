/*
 * JPA entity mapped to table soin. Each row holds a patient string, an observation and a paid
 * share, and links to a Facture, a TypeSoin, a Service, a DossierMedical and a PersonnelMedical
 * through many-to-one foreign keys. Persistence callbacks stamp dateCreation just before insert
 * and dateModification before each update, so the provider fills those fields rather than callers.
 * In JSON, facture and personnelMedical are left out and can't be set from incoming JSON.
 * typeSoin, service and dossierMedical are written out as nested objects.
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
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

@Entity
@Table(name = "soin")
public class Soin {
    @Id
    @GeneratedValue
    private Long id;
    /**
     * Plain string column, not a join to a Patient row.
     */
    private String patient;
    private String observation;
    /**
     * Starts at 0.0 for objects built with the no-arg constructor. The full constructor replaces
     * it with its argument, null included.
     */
    @Column(name = "part_payee")
    private Double partPayee= 0.0;
    @Column(name = "date_creation")
    private Date dateCreation;
    @Column(name = "date_modification")
    private Date dateModification;
    @JsonIgnore
    @ManyToOne
    @JoinColumn(name = "facture_id")
    private Facture facture;
    /**
     * Not ignored, so the linked TypeSoin is serialized inside each Soin.
     */
    @ManyToOne
    @JoinColumn(name = "type_soin_id")
    private TypeSoin typeSoin;
    @ManyToOne
    @JoinColumn(name = "service_id")
    private Service service;
    @ManyToOne
    @JoinColumn(name = "dossier_medical_id")
    private DossierMedical dossierMedical;
    /**
     * Hidden from JSON like facture, with the same annotation repeated on its setter.
     */
    @JsonIgnore
    @ManyToOne
    @JoinColumn(name = "personnel_medical_id")
    private PersonnelMedical personnelMedical;

    /**
     * Runs before insert and overwrites any dateCreation given through the constructor or setter.
     */
    @PrePersist
    protected void onCreate() {
        dateCreation = new Date();
    }
    /**
     * Runs only when an update is flushed, so dateModification stays null after the first save
     * unless it was set by hand.
     */
    @PreUpdate
    protected void onUpdate() {
        dateModification = new Date();
    }

    /**
     * Dates passed here are replaced by the callbacks once the entity is persisted or updated.
     */
    public Soin(final Long id, final String patient, final String observation, final Double partPayee, final Date dateCreation, final Date dateModification, final Facture facture, final TypeSoin typeSoin, final Service service, final DossierMedical dossierMedical, final PersonnelMedical personnelMedical) {
        this.id = id;
        this.patient = patient;
        this.observation = observation;
        this.partPayee = partPayee;
        this.dateCreation = dateCreation;
        this.dateModification = dateModification;
        this.facture = facture;
        this.typeSoin = typeSoin;
        this.service = service;
        this.dossierMedical = dossierMedical;
        this.personnelMedical = personnelMedical;
    }

    /**
     * JPA needs a no-arg constructor to build instances when loading rows.
     */
    public Soin() {
    }

    public Long getId() {
        return this.id;
    }

    public String getPatient() {
        return this.patient;
    }

    public String getObservation() {
        return this.observation;
    }

    public Double getPartPayee() {
        return this.partPayee;
    }

    public Date getDateCreation() {
        return this.dateCreation;
    }

    public Date getDateModification() {
        return this.dateModification;
    }

    public Facture getFacture() {
        return this.facture;
    }

    public TypeSoin getTypeSoin() {
        return this.typeSoin;
    }

    public Service getService() {
        return this.service;
    }

    public DossierMedical getDossierMedical() {
        return this.dossierMedical;
    }

    public PersonnelMedical getPersonnelMedical() {
        return this.personnelMedical;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setPatient(final String patient) {
        this.patient = patient;
    }

    public void setObservation(final String observation) {
        this.observation = observation;
    }

    public void setPartPayee(final Double partPayee) {
        this.partPayee = partPayee;
    }

    public void setDateCreation(final Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public void setDateModification(final Date dateModification) {
        this.dateModification = dateModification;
    }

    @JsonIgnore
    public void setFacture(final Facture facture) {
        this.facture = facture;
    }

    public void setTypeSoin(final TypeSoin typeSoin) {
        this.typeSoin = typeSoin;
    }

    public void setService(final Service service) {
        this.service = service;
    }

    public void setDossierMedical(final DossierMedical dossierMedical) {
        this.dossierMedical = dossierMedical;
    }

    @JsonIgnore
    public void setPersonnelMedical(final PersonnelMedical personnelMedical) {
        this.personnelMedical = personnelMedical;
    }
}
