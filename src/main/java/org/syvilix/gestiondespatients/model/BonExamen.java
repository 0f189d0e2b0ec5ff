/*
 * BonExamen is an exam request: a room, clinical notes and the list of Examen rows it orders,
 * attached to a Consultation, a Service and a DossierMedical through columns it owns. It owns its
 * Examen children, so saving or deleting a bon saves or deletes them, and an Examen dropped from
 * the list is deleted. Facture points at the bon from its own side and is left out of JSON.
 * Timestamps come from the persistence callbacks, not from callers.
 */
package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "BonExamen")
@Table(name = "bon_examen")
public class BonExamen {

@Id
@GeneratedValue
private Long id;

private String salle;

@Column(name = "renseignement_clinique")
private String renseignementClinique;

@Column(name = "date_creation")
@Temporal(TemporalType.TIMESTAMP)
private Date dateCreation;

@Column(name = "date_modification")
@Temporal(TemporalType.TIMESTAMP)
private Date dateModification;

/**
 * Inverse side: the foreign key lives in Facture, so assigning this field alone stores nothing.
 */
@JsonIgnore
@OneToOne(mappedBy = "bonExamen")
private Facture facture;

@OneToOne
@JoinColumn(name = "consultation_id")
private Consultation consultation;

/**
 * Cascade ALL with orphan removal: the list must stay the same instance so that removals are
 * detected, which is why setExamens edits it in place.
 */
@OneToMany(mappedBy = "bonExamen", orphanRemoval = true, cascade = CascadeType.ALL)
private List<Examen> examens = new ArrayList<>();

@ManyToOne
@JoinColumn(name = "service_id")
private Service service;

@ManyToOne
@JoinColumn(name = "dossier_medical_id")
private DossierMedical dossierMedical;



    








	@PrePersist
	protected void onCreate(){
		dateCreation=new Date();
	}
	@PreUpdate
	protected void onUpdate(){
		dateModification=new Date();
	}
	/**
	 * Binds each Examen to this bon before adding it, because Examen holds the foreign key and an
	 * unbound child would be saved without a link. A null argument is ignored and keeps the
	 * current examens; an empty list clears them, and orphan removal deletes them at flush.
	 */
	public void setExamens(List<Examen> examens) {
		if (examens != null) {
			this.examens.clear();
			for (Examen examen : examens) {
				examen.setBonExamen(this);
				this.getExamens().add(examen);
			}
		}
	}



		


	/**
	 * Stores the examens list as given without setting each Examen's back-reference; setExamens is
	 * the path that links the children.
	 */
	public BonExamen( final Long id,final String salle,final String renseignementClinique,final Date dateCreation,final Date dateModification,final Facture facture,final Consultation consultation,final List<Examen> examens,final Service service,final DossierMedical dossierMedical){
		this.id= id;
		this.salle= salle;
		this.renseignementClinique= renseignementClinique;
		this.dateCreation= dateCreation;
		this.dateModification= dateModification;
		this.facture= facture;
		this.consultation= consultation;
		this.examens= examens;
		this.service= service;
		this.dossierMedical= dossierMedical;
		
	}
	
	
	public BonExamen(){
	}
	
	public Long getId(){
	return id;
	}
	
	public String getSalle(){
	return salle;
	}
	
	public String getRenseignementClinique(){
	return renseignementClinique;
	}
	
	public Date getDateCreation(){
	return dateCreation;
	}
	
	public Date getDateModification(){
	return dateModification;
	}
	
	public Facture getFacture(){
	return facture;
	}
	
	public Consultation getConsultation(){
	return consultation;
	}
	
	public List<Examen> getExamens(){
	return examens;
	}
	
	public Service getService(){
	return service;
	}
	
	public DossierMedical getDossierMedical(){
	return dossierMedical;
	}
	
	
	public void setId(final Long id){
	 this.id = id;
	}
	
	public void setSalle(final String salle){
	 this.salle = salle;
	}
	
	public void setRenseignementClinique(final String renseignementClinique){
	 this.renseignementClinique = renseignementClinique;
	}
	
	public void setDateCreation(final Date dateCreation){
	 this.dateCreation = dateCreation;
	}
	
	public void setDateModification(final Date dateModification){
	 this.dateModification = dateModification;
	}
	
	
	@JsonIgnore
	public void setFacture(final Facture facture){
	 this.facture = facture;
	}
	
	
	public void setConsultation(final Consultation consultation){
	 this.consultation = consultation;
	}
	
	
	
	public void setService(final Service service){
	 this.service = service;
	}
	
	
	public void setDossierMedical(final DossierMedical dossierMedical){
	 this.dossierMedical = dossierMedical;
	}
	
	
	

}
